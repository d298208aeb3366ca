/*
 * App bar left-button listener that forwards each click, with the clicked view, to the static
 * SignInfoActivity.handleBackClick for the activity captured at creation.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.me.SignInfoActivity;


public final class SignInfoBackListener implements AppBar.OnLeftClickListener {
    private final SignInfoActivity activity;

    private SignInfoBackListener(SignInfoActivity signInfoActivity) {
        this.activity = signInfoActivity;
    }

    /**
     * The only way to build one; the constructor is private.
     */
    public static AppBar.OnLeftClickListener create(SignInfoActivity signInfoActivity) {
        return new SignInfoBackListener(signInfoActivity);
    }

    @Override
    public void onClick(View view) {
        SignInfoActivity.handleBackClick(this.activity, view);
    }
}
