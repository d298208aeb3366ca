package unnamed;

import android.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;


/**
 * Called on every animation frame. It hands the animator to scrollPager, which can read
 * the current animated value from it.
 */
public final class CreateCouponGuideAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final CreateCouponGuideActivity activity;

    private CreateCouponGuideAnimationListener(CreateCouponGuideActivity createCouponGuideActivity) {
        this.activity = createCouponGuideActivity;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CreateCouponGuideActivity createCouponGuideActivity) {
        return new CreateCouponGuideAnimationListener(createCouponGuideActivity);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.activity.scrollPager(valueAnimator);
    }
}
