/*
 * Reduces an order status to two flags: NOT_PAY sets orderQuerying, PAY_SUCCESS sets orderSuccess,
 * and any other status leaves both false.
 */
package in.fenmevan.nearbymerchant.model.member;

import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.presenter.member.PurchaseHistoryPresenter;

import javax.inject.Inject;

/**
 * Order status as the purchase history counts it: 1 not paid yet, 2 paid, 3 failed.
 */
public class MemberPayOrderStatusMapper {

    @Inject
    public MemberPayOrderStatusMapper() {
    }

    public MemberPayOrderStatusModel transfer(MemberOrderStatusEntity entity) {
        MemberPayOrderStatusModel model = new MemberPayOrderStatusModel();
        // The two comparisons exclude each other, so at most one flag is ever true.
        model.setOrderQuerying(entity.getStatus() == PurchaseHistoryPresenter.Status.NOT_PAY);
        model.setOrderSuccess(entity.getStatus() == PurchaseHistoryPresenter.Status.PAY_SUCCESS);
        return model;
    }
}
