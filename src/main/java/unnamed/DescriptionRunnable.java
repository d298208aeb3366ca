/*
 * When run, passes the captured fragment to the static DescriptionFragment.runTask. The fragment
 * is fixed at creation, and the Runnable adds no logic of its own.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.DescriptionFragment;

public final class DescriptionRunnable implements Runnable {
  private final DescriptionFragment fragment;

  private DescriptionRunnable(DescriptionFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(DescriptionFragment fragment) {
    return new DescriptionRunnable(fragment);
  }

  @Override
  public void run() {
    DescriptionFragment.runTask(fragment);
  }
}
