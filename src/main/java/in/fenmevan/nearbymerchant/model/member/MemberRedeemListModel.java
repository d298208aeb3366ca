/*
 * Holds the rows that MemberRedeemListModelMapper builds, in the order the entity listed its
 * members.
 */
package in.fenmevan.nearbymerchant.model.member;

import java.util.List;

/**
 * One page of the redeem records.
 */
public class MemberRedeemListModel {
    private List<MemberRedeemModel> viewModels;

    public List<MemberRedeemModel> getViewModels() {
        return viewModels;
    }

    public void setViewModels(List<MemberRedeemModel> viewModels) {
        this.viewModels = viewModels;
    }
}
