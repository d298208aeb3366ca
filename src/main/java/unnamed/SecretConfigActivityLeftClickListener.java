package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.secretconfig.SecretConfigActivity;


/**
 * App bar left-button listener. Every click goes to SecretConfigActivity.onBackClick, together
 * with the activity captured at creation and the clicked view.
 */
public final class SecretConfigActivityLeftClickListener implements AppBar.OnLeftClickListener {
    private final SecretConfigActivity activity;
    private SecretConfigActivityLeftClickListener(final SecretConfigActivity _activity) {
        activity = _activity;
    }
    public static AppBar.OnLeftClickListener create(final SecretConfigActivity activity) {
        return new SecretConfigActivityLeftClickListener(activity);
    }
    @Override
    public void onClick(View view) {
        activity.onBackClick(view);
    }
}
