/*
 * Turns an ActivityDetailEntity into the result of CouponDetailInfoPresenter.convertDetail, as an
 * Rx Func1 holding one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityDetailEntity;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponDetailInfoPresenter;

import rx.functions.Func1;

public final class CouponDetailInfoMapper implements Func1 {

    private final CouponDetailInfoPresenter presenter;

    private CouponDetailInfoMapper(CouponDetailInfoPresenter couponDetailInfoPresenter) {
        this.presenter = couponDetailInfoPresenter;
    }

    public static Func1 create(CouponDetailInfoPresenter couponDetailInfoPresenter) {
        return new CouponDetailInfoMapper(couponDetailInfoPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Func1 is raw here, so the cast is checked on each call: null reaches convertDetail, and
        // any other type throws ClassCastException.
        return CouponDetailInfoPresenter.convertDetail(this.presenter, (ActivityDetailEntity) input);
    }
}
