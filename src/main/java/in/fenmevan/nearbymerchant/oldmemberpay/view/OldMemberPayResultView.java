/*
 * Declares what the old-flow result page renders (paid or not, the goods name and the money). Its
 * listener adds nothing to Interaction.
 */
package in.fenmevan.nearbymerchant.oldmemberpay.view;

import in.fenmevan.nearbymerchant.view.BaseLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * Outcome of an old-flow member service order.
 */
public interface OldMemberPayResultView extends BaseLogicView {
    /**
     * OldMemberPayResultPresenter.init calls this once with the pcl's values.
     */
    void initRender(boolean isSuccess, String name, String payedMoney);

    void renderExpireTime(String timeStr);

    interface InteractionListener extends Interaction {
    }
}
