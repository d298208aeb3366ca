/*
 * Extends the shared list view contract for members: a full refresh with a string-to-string
 * section map, appending more members, the carded and total counts with their label, and an
 * overdue button with its count.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;
import java.util.Map;

public interface MemberListView extends BaseListView {

    public void refreshList(List<MemberModel> memberModels, Map<String, String> sections);

    public void renderMoreList(List<MemberModel> memberModels);

    public void showMemberCount(String cardedCount, String totalCount);

    public void setMemberCountLabel(String label);

    public void showOverdueButton(boolean isShow, String overdueCount);

}
