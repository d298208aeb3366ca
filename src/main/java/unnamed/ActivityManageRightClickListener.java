/*
 * Forwards an app bar right-button click to the static ActivityManageFragment.handleAddClick,
 * passing the fragment captured by create and the clicked view. The private constructor leaves
 * create as the only factory, and the final field keeps the fragment reachable while the listener
 * is registered.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ActivityManageFragment;

public final class ActivityManageRightClickListener implements AppBar.OnRightClickListener {
  private final ActivityManageFragment fragment;

  private ActivityManageRightClickListener(ActivityManageFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(ActivityManageFragment fragment) {
    return new ActivityManageRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    ActivityManageFragment.handleAddClick(fragment, view);
  }
}
