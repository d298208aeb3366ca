/*
 * Routes an AppBar left-button click to the static ActivityManageFragment.handleBackClick, giving
 * it the fragment captured at creation together with the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ActivityManageFragment;


public final class ActivityManageFragmentLeftClickListener implements AppBar.OnLeftClickListener {

    private final ActivityManageFragment activityManageFragment;

    private ActivityManageFragmentLeftClickListener(ActivityManageFragment activityManageFragment) {
        this.activityManageFragment = activityManageFragment;
    }

    /**
     * The constructor is private, so instances come only from this factory, and each call returns
     * a new listener tied to the given fragment.
     */
    public static AppBar.OnLeftClickListener create(ActivityManageFragment activityManageFragment) {
        return new ActivityManageFragmentLeftClickListener(activityManageFragment);
    }

    @Override
    public void onClick(View view) {
        ActivityManageFragment.handleBackClick(this.activityManageFragment, view);
    }
}
