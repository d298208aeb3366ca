/*
 * Captures one CreateCouponGuideActivity through create and the private constructor; a click
 * triggers only the single forwarding call, with no checks of its own.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;


/**
 * Routes clicks to CreateCouponGuideActivity.onCreateShareRewardClick for the captured activity,
 * passing the clicked view through.
 */
public final class CreateCouponGuideSecondClickListener implements View.OnClickListener {
    /**
     * Set once at creation and never replaced.
     */
    private final CreateCouponGuideActivity activity;

    private CreateCouponGuideSecondClickListener(CreateCouponGuideActivity createCouponGuideActivity) {
        this.activity = createCouponGuideActivity;
    }

    /**
     * Returned as a plain View.OnClickListener, so it can be set on any view.
     */
    public static View.OnClickListener create(CreateCouponGuideActivity createCouponGuideActivity) {
        return new CreateCouponGuideSecondClickListener(createCouponGuideActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCreateShareRewardClick(view);
    }
}
