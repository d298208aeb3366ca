/*
 * Routes an AppBar left-button click to ActivityEditFragment.handleErrorClick, passing the clicked
 * view along to the fragment captured when the listener was built.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ActivityEditFragment;


public final class ActivityEditFragmentLeftClickListener implements AppBar.OnLeftClickListener {

    private final ActivityEditFragment activityEditFragment;

    private ActivityEditFragmentLeftClickListener(ActivityEditFragment activityEditFragment) {
        this.activityEditFragment = activityEditFragment;
    }

    /**
     * The constructor is private, so this factory is the way to get one, and every call makes a
     * fresh listener for the given fragment.
     */
    public static AppBar.OnLeftClickListener create(ActivityEditFragment activityEditFragment) {
        return new ActivityEditFragmentLeftClickListener(activityEditFragment);
    }

    @Override
    public void onClick(View view) {
        this.activityEditFragment.handleErrorClick(view);
    }
}
