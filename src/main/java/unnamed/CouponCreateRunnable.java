/*
 * Wraps CouponCreatePresenter.submitCoupon in a Runnable bound to one presenter, so the submit can
 * be posted or run later.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.coupon.CouponCreatePresenter;

public final class CouponCreateRunnable implements Runnable {

    private final CouponCreatePresenter presenter;

    private CouponCreateRunnable(CouponCreatePresenter couponCreatePresenter) {
        this.presenter = couponCreatePresenter;
    }

    public static Runnable create(CouponCreatePresenter couponCreatePresenter) {
        return new CouponCreateRunnable(couponCreatePresenter);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Each run calls submitCoupon again, so running this twice submits twice.
        CouponCreatePresenter.submitCoupon(this.presenter);
    }
}
