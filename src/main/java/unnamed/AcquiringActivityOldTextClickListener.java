/*
 * Click listener that pairs a fixed string with an activity: every click calls the static
 * AcquiringActivityOld.forwardNumberClick with that activity, the string given at creation and the
 * clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;


public final class AcquiringActivityOldTextClickListener implements View.OnClickListener {
    private final String text;
    private final AcquiringActivityOld activity;
    private AcquiringActivityOldTextClickListener(final AcquiringActivityOld _activity, final String _text) {
        activity = _activity;
        // One instance per string lets several views share the same handler while each one reports
        // its own text.
        text = _text;
    }
    public static View.OnClickListener create(final AcquiringActivityOld activity, final String text) {
        return new AcquiringActivityOldTextClickListener(activity, text);
    }
    @Override
    public void onClick(View view) {
        AcquiringActivityOld.forwardNumberClick(activity, text, view);
    }
}
