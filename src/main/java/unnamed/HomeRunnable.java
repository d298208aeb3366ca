/*
 * When run, calls the static HomeFragmentNew.refreshFor with the fragment captured by create. The
 * fragment stays reachable for as long as this Runnable is queued or held.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.HomeFragmentNew;

public final class HomeRunnable implements Runnable {
  private final HomeFragmentNew fragment;

  private HomeRunnable(HomeFragmentNew fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(HomeFragmentNew fragment) {
    return new HomeRunnable(fragment);
  }

  @Override
  public void run() {
    HomeFragmentNew.refreshFor(fragment);
  }
}
