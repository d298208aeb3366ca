/*
 * Maps a CouponTemplateEntity to the result of CouponCreatePresenter.mapTemplate, as an Rx Func1
 * bound to one create-coupon presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.coupon.CouponTemplateEntity;
import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreatePresenter;

import rx.functions.Func1;

public final class CouponTemplateMapper implements Func1 {

    private final CouponCreatePresenter presenter;

    private CouponTemplateMapper(CouponCreatePresenter couponCreatePresenter) {
        this.presenter = couponCreatePresenter;
    }

    public static Func1 create(CouponCreatePresenter couponCreatePresenter) {
        return new CouponTemplateMapper(couponCreatePresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The cast is checked only at run time: null is passed on to mapTemplate, and any other
        // type throws ClassCastException.
        return CouponCreatePresenter.mapTemplate(this.presenter, (CouponTemplateEntity) input);
    }
}
