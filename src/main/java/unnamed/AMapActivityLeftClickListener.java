package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.register.AMapActivity;


/**
 * App bar left-button listener. Every click goes to AMapActivity.onNavigationClick of the captured
 * activity with the clicked view.
 */
public final class AMapActivityLeftClickListener implements AppBar.OnLeftClickListener {
    private final AMapActivity activity;
    private AMapActivityLeftClickListener(final AMapActivity _activity) {
        activity = _activity;
    }
    public static AppBar.OnLeftClickListener create(final AMapActivity activity) {
        return new AMapActivityLeftClickListener(activity);
    }
    @Override
    public void onClick(View view) {
        activity.onNavigationClick(view);
    }
}
