/*
 * Stores one CreateCouponGuideActivity, given to create and kept by the private constructor, and
 * adds nothing on click beyond the one forwarding call.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;


/**
 * Routes clicks to CreateCouponGuideActivity.onPayExampleClick for the captured activity, passing
 * the clicked view through.
 */
public final class CreateCouponGuideThirdClickListener implements View.OnClickListener {
    /**
     * Fixed at creation; every click from one instance reaches the same activity.
     */
    private final CreateCouponGuideActivity activity;

    private CreateCouponGuideThirdClickListener(CreateCouponGuideActivity createCouponGuideActivity) {
        this.activity = createCouponGuideActivity;
    }

    /**
     * Returned as a plain View.OnClickListener, so any view can take it.
     */
    public static View.OnClickListener create(CreateCouponGuideActivity createCouponGuideActivity) {
        return new CreateCouponGuideThirdClickListener(createCouponGuideActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onPayExampleClick(view);
    }
}
