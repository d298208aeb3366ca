/*
 * Joins one CouponActivityListModel and one AccountPayStateModel into the result of
 * CouponActivityListPresenter.combineList, as a two-argument Rx function.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponActivityListModel;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponActivityListPresenter;

import rx.functions.Func2;

public final class CouponActivityListZipper implements Func2 {

    private final CouponActivityListPresenter presenter;

    private CouponActivityListZipper(CouponActivityListPresenter couponActivityListPresenter) {
        this.presenter = couponActivityListPresenter;
    }

    public static Func2 create(CouponActivityListPresenter couponActivityListPresenter) {
        return new CouponActivityListZipper(couponActivityListPresenter);
    }

    @Override // rx.functions.Func2
    public Object call(Object first, Object second) {
        // The casts fix the argument order: the list model must come first and the pay-state model
        // second, so swapping the two sources where this is used throws ClassCastException.
        return CouponActivityListPresenter.combineList(this.presenter, (CouponActivityListModel) first, (AccountPayStateModel) second);
    }
}
