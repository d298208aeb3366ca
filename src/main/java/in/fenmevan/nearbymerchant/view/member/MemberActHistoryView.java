/*
 * Rows come as the nested MemberActHistoryModel items of MemberActListHistoryModel, rendered in
 * one call.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberActListHistoryModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

/**
 * The list of the shop's points activities.
 */
public interface MemberActHistoryView extends BaseListView {

    void renderView(List<MemberActListHistoryModel.MemberActHistoryModel> data);
}
