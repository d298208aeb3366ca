/*
 * Draws the time-left page from one MemberTimeExtendModel through initRender. The expired and
 * free-trial layouts each have their own show and hide calls, so the presenter sets both states
 * explicitly.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberTimeExtendModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

/**
 * Time left of the member service, with the expired and free-trial states.
 */
public interface MemberTimeExtendView extends BaseUiLogicView {
    void initRender(MemberTimeExtendModel model);

    void showExpireLayout();

    void hideExpireLayout();

    void showFreeTrailLayout();

    void hideFreeTrailLayout();

    interface InteractionListener extends Interaction {
    }
}
