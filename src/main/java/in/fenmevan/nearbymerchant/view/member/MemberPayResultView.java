/*
 * Reports the payment outcome: initRender gets the success flag, goods name and amount as text in
 * one call, and renderExpireTime sets the expiry time as its own step.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.view.BaseLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * Outcome of a member service payment.
 */
public interface MemberPayResultView extends BaseLogicView {
    void initRender(boolean isSuccess, String goodsName, String money);

    void renderExpireTime(String expireTime);

    interface InteractionListener extends Interaction {
    }
}
