/*
 * Everything on the member detail page comes from one MemberModel.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * One member's profile, figures and rights.
 */
public interface MemberDetailView extends BaseUiLogicView {

    void renderView(MemberModel memberModel);
}
