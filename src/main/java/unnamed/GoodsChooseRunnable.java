/*
 * When run, calls the static GoodsChooseFragment.runTask with the fragment captured by create. The
 * timing is set entirely by wherever the Runnable is posted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.GoodsChooseFragment;

public final class GoodsChooseRunnable implements Runnable {
  private final GoodsChooseFragment fragment;

  private GoodsChooseRunnable(GoodsChooseFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(GoodsChooseFragment fragment) {
    return new GoodsChooseRunnable(fragment);
  }

  @Override
  public void run() {
    GoodsChooseFragment.runTask(fragment);
  }
}
