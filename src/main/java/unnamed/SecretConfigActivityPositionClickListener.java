/*
 * Bridges ListDialog item clicks to SecretConfigActivity.onListDialogItemClick of the activity
 * captured at creation, passing the clicked position and the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.cyrabex.essential.widget.dialog.ListDialog;

import in.fenmevan.nearbymerchant.ui.activity.secretconfig.SecretConfigActivity;


public final class SecretConfigActivityPositionClickListener implements ListDialog.PositionClickListener {
    private final SecretConfigActivity activity;
    private SecretConfigActivityPositionClickListener(final SecretConfigActivity _activity) {
        activity = _activity;
    }
    public static ListDialog.PositionClickListener create(final SecretConfigActivity activity) {
        return new SecretConfigActivityPositionClickListener(activity);
    }
    @Override
    public void onClick(int position, Object dialog) {
        // The dialog arrives typed as Object and is cast to DialogInterface; any other type throws
        // ClassCastException here before the activity is reached, while null passes the cast
        // unchanged.
        activity.onListDialogItemClick(position, (DialogInterface)dialog);
    }
}
