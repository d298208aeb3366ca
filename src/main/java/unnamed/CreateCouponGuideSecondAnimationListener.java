package unnamed;

import android.animation.ValueAnimator;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;


/**
 * Called on every animation frame. The animator goes to updateRecommendTipScale, which can read
 * the current animated value from it.
 */
public final class CreateCouponGuideSecondAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private final CreateCouponGuideActivity activity;

    private CreateCouponGuideSecondAnimationListener(CreateCouponGuideActivity createCouponGuideActivity) {
        this.activity = createCouponGuideActivity;
    }

    public static ValueAnimator.AnimatorUpdateListener create(CreateCouponGuideActivity createCouponGuideActivity) {
        return new CreateCouponGuideSecondAnimationListener(createCouponGuideActivity);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.activity.updateRecommendTipScale(valueAnimator);
    }
}
