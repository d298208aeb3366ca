/*
 * Runnable that, each time it runs, calls the static AcquiringActivityOld.forwardSubmitPay with
 * the activity captured at creation, on whatever thread or handler it is posted to.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;


public final class AcquiringActivityOldRunnableE implements Runnable {
    private final AcquiringActivityOld activity;
    private AcquiringActivityOldRunnableE(final AcquiringActivityOld _activity) {
        activity = _activity;
    }
    public static Runnable create(final AcquiringActivityOld activity) {
        return new AcquiringActivityOldRunnableE(activity);
    }
    @Override
    public void run() {
        // Nothing beyond the activity is captured, so every run makes the same call.
        AcquiringActivityOld.forwardSubmitPay(activity);
    }
}
