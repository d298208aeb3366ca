/*
 * Draws the guide page; renderInitView sets its first state and takes no data.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * The member right guide, shown while the shop has no right yet.
 */
public interface MemberRightGuideView extends BaseUiLogicView {
    void renderInitView();
}
