/*
 * Sends every touch event on the view to the static AcquiringActivityOld.forwardDelTouch, together
 * with the captured activity, and returns that method's result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;


public final class AcquiringActivityOldTouchListener implements View.OnTouchListener {
    private final AcquiringActivityOld activity;
    private AcquiringActivityOldTouchListener(final AcquiringActivityOld _activity) {
        activity = _activity;
    }
    public static View.OnTouchListener create(final AcquiringActivityOld activity) {
        return new AcquiringActivityOldTouchListener(activity);
    }
    @Override
    public boolean onTouch(View view, final MotionEvent event) {
        // Under Android's touch contract, returning false for ACTION_DOWN stops the rest of that
        // gesture from reaching this listener, so the forwarded method decides whether moves and
        // the release arrive.
        return AcquiringActivityOld.forwardDelTouch(activity, view, event);
    }
}
