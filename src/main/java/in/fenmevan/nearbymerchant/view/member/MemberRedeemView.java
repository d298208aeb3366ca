/*
 * Adds one call to the base list contract: renderList, which receives the records as
 * MemberRedeemModel items.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberRedeemModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

/**
 * The redeem records of a points activity: each member's points.
 */
public interface MemberRedeemView extends BaseListView {

    void renderList(List<MemberRedeemModel> data);
}
