/*
 * When run, calls the static ActivityManageFragment.postShowRefreshing with the fragment captured
 * by create. It does no work of its own, so when that call happens depends on where the Runnable
 * is posted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.ActivityManageFragment;

public final class ActivityManageRunnable implements Runnable {
  private final ActivityManageFragment fragment;

  private ActivityManageRunnable(ActivityManageFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(ActivityManageFragment fragment) {
    return new ActivityManageRunnable(fragment);
  }

  @Override
  public void run() {
    ActivityManageFragment.postShowRefreshing(fragment);
  }
}
