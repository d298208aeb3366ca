/*
 * Runnable that, each time it runs, calls the static AcquiringActivityOld.forwardDeleteRepeat with
 * the activity captured at creation, on whatever thread or handler it is posted to.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;


public final class AcquiringActivityOldRunnableG implements Runnable {
    private final AcquiringActivityOld activity;
    private AcquiringActivityOldRunnableG(final AcquiringActivityOld _activity) {
        activity = _activity;
    }
    public static Runnable create(final AcquiringActivityOld activity) {
        return new AcquiringActivityOldRunnableG(activity);
    }
    @Override
    public void run() {
        // Nothing beyond the activity is captured, so every run makes the same call.
        AcquiringActivityOld.forwardDeleteRepeat(activity);
    }
}
