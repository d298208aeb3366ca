/*
 * Converts an ActivitiesEntity into whatever CouponActivityListPresenter.mapActivity returns, as
 * an Rx Func1 bound to one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.coupon.ActivitiesEntity;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponActivityListPresenter;

import rx.functions.Func1;

public final class CouponActivityListMapper implements Func1 {

    private final CouponActivityListPresenter presenter;

    private CouponActivityListMapper(CouponActivityListPresenter couponActivityListPresenter) {
        this.presenter = couponActivityListPresenter;
    }

    public static Func1 create(CouponActivityListPresenter couponActivityListPresenter) {
        return new CouponActivityListMapper(couponActivityListPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The raw input is cast on each call: null passes through to mapActivity, and any other
        // type throws ClassCastException.
        return CouponActivityListPresenter.mapActivity(this.presenter, (ActivitiesEntity) input);
    }
}
