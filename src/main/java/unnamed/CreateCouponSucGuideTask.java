/*
 * Wraps one CreateCouponSucGuideActivity in a Runnable; the private constructor means instances
 * come only from create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponSucGuideActivity;


/**
 * Runnable that starts the guide video through CreateCouponSucGuideActivity.playGuideVideo on the
 * captured activity.
 */
public final class CreateCouponSucGuideTask implements Runnable {
    private final CreateCouponSucGuideActivity activity;

    private CreateCouponSucGuideTask(CreateCouponSucGuideActivity createCouponSucGuideActivity) {
        this.activity = createCouponSucGuideActivity;
    }

    public static Runnable create(CreateCouponSucGuideActivity createCouponSucGuideActivity) {
        return new CreateCouponSucGuideTask(createCouponSucGuideActivity);
    }

    @Override
    public void run() {
        // Each run makes one call with no arguments; running the task again calls playGuideVideo
        // again.
        this.activity.playGuideVideo();
    }
}
