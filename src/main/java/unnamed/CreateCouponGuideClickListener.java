/*
 * Holds a single CreateCouponGuideActivity, set through the private constructor from create, and
 * does nothing on click beyond the one forwarding call.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;


/**
 * Routes clicks to CreateCouponGuideActivity.onCreatePayRewardClick for the captured activity,
 * passing the clicked view through.
 */
public final class CreateCouponGuideClickListener implements View.OnClickListener {
    /**
     * Set once at creation and never replaced.
     */
    private final CreateCouponGuideActivity activity;

    private CreateCouponGuideClickListener(CreateCouponGuideActivity createCouponGuideActivity) {
        this.activity = createCouponGuideActivity;
    }

    /**
     * Returned as a plain View.OnClickListener, so it can be set on any view.
     */
    public static View.OnClickListener create(CreateCouponGuideActivity createCouponGuideActivity) {
        return new CreateCouponGuideClickListener(createCouponGuideActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onCreatePayRewardClick(view);
    }
}
