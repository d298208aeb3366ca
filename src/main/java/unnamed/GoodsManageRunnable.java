/*
 * When run, passes the captured fragment to the static GoodsManageFragment.runTask. The fragment
 * is fixed by create, and the Runnable holds no other state.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.GoodsManageFragment;

public final class GoodsManageRunnable implements Runnable {
  private final GoodsManageFragment fragment;

  private GoodsManageRunnable(GoodsManageFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GoodsManageFragment fragment) {
    return new GoodsManageRunnable(fragment);
  }

  @Override
  public void run() {
    GoodsManageFragment.runTask(fragment);
  }
}
