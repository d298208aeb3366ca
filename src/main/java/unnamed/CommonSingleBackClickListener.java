/*
 * App bar left-button listener that forwards each click, with the clicked view, to the static
 * CommonSingleActivity.handleBackClick for the activity captured at creation.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.CommonSingleActivity;


public final class CommonSingleBackClickListener implements AppBar.OnLeftClickListener {
    private final CommonSingleActivity activity;

    private CommonSingleBackClickListener(CommonSingleActivity commonSingleActivity) {
        this.activity = commonSingleActivity;
    }

    /**
     * Returned as the interface type; the private constructor makes this the only entry point.
     */
    public static AppBar.OnLeftClickListener create(CommonSingleActivity commonSingleActivity) {
        return new CommonSingleBackClickListener(commonSingleActivity);
    }

    @Override
    public void onClick(View view) {
        CommonSingleActivity.handleBackClick(this.activity, view);
    }
}
