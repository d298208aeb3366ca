/*
 * Lets a presenter drive the order page: it toggles the swipe-refresh indicator and the confirm
 * button through paired show and hide calls, fills the page once from a MemberPayDetailModel, then
 * sets the discount and title separately as ready text.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberPayDetailModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * Order page of a member service: the goods, its price, the discount and the pay button.
 */
public interface MemberPayDetailView extends BaseUiLogicView {
    void showSwipeRefresh();

    void hideSwipeRefresh();

    void hideConfirmBtn();

    void showConfirmBtn();

    void initRender(MemberPayDetailModel model);

    void renderCheapMoney(String money);

    void renderTitle(String title);

    interface InteractionListener extends Interaction {
    }
}
