/*
 * Forwards each click to the static AcquiringActivityOld.forwardPointClick together with the
 * activity captured at creation and the clicked view; it holds no other state.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.activity.pay.AcquiringActivityOld;


public final class AcquiringActivityOldClickListener implements View.OnClickListener {
    private final AcquiringActivityOld activity;
    private AcquiringActivityOldClickListener(final AcquiringActivityOld _activity) {
        activity = _activity;
    }
    public static View.OnClickListener create(final AcquiringActivityOld activity) {
        return new AcquiringActivityOldClickListener(activity);
    }
    @Override
    public void onClick(View view) {
        // The activity is passed as an argument because forwardPointClick is static, not an
        // instance call.
        AcquiringActivityOld.forwardPointClick(activity, view);
    }
}
