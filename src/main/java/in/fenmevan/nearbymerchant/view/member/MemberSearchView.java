/*
 * Lists search results; renderList receives the matching members as MemberModel items.
 */
package in.fenmevan.nearbymerchant.view.member;

import in.fenmevan.nearbymerchant.model.member.MemberModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

/**
 * Finding a member by phone number.
 */
public interface MemberSearchView extends BaseListView {

    void renderList(List<MemberModel> members);
}
