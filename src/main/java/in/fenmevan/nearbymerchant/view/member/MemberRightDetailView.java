/*
 * Joins renderView, which draws the whole page from one MemberRightDetailModel, with the promotion
 * download callbacks inherited from DownloadPromotionView.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberRightDetailModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.DownloadPromotionView;

/**
 * The shop's member right with its actions: change the text, switch it on or off, download its
 * promotion image.
 */
public interface MemberRightDetailView extends BaseUiLogicView, DownloadPromotionView {
    void renderView(MemberRightDetailModel data);
}
