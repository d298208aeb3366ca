/*
 * Keeps one CreateCouponGuideActivity, stored by the private constructor when create runs, and
 * performs nothing on click besides the one forwarding call.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CreateCouponGuideActivity;


/**
 * Routes clicks to CreateCouponGuideActivity.onShareExampleClick for the captured activity,
 * passing the clicked view through.
 */
public final class CreateCouponGuideFourthClickListener implements View.OnClickListener {
    /**
     * Fixed at creation; one instance always reaches the same activity.
     */
    private final CreateCouponGuideActivity activity;

    private CreateCouponGuideFourthClickListener(CreateCouponGuideActivity createCouponGuideActivity) {
        this.activity = createCouponGuideActivity;
    }

    /**
     * Returned as a plain View.OnClickListener, so it can be attached to any view.
     */
    public static View.OnClickListener create(CreateCouponGuideActivity createCouponGuideActivity) {
        return new CreateCouponGuideFourthClickListener(createCouponGuideActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onShareExampleClick(view);
    }
}
