package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.secretconfig.PrintTestActivity;


/**
 * App bar left-button listener. Every click goes to PrintTestActivity.onBackClick of the activity
 * captured at creation, with the clicked view.
 */
public final class PrintTestActivityLeftClickListener implements AppBar.OnLeftClickListener {
    private final PrintTestActivity activity;
    private PrintTestActivityLeftClickListener(final PrintTestActivity _activity) {
        activity = _activity;
    }
    public static AppBar.OnLeftClickListener create(final PrintTestActivity activity) {
        return new PrintTestActivityLeftClickListener(activity);
    }
    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
