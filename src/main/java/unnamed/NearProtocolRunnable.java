package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.NearProtocolFragment;

/**
 * When run, shows the fragment's refreshing indicator. The fragment is captured once and held
 * until this is discarded.
 */
public final class NearProtocolRunnable implements Runnable {
  private final NearProtocolFragment fragment;

  private NearProtocolRunnable(NearProtocolFragment fragment) {
    this.fragment = fragment;
  }

  public static Runnable create(NearProtocolFragment fragment) {
    return new NearProtocolRunnable(fragment);
  }

  @Override
  public void run() {
    fragment.showRefreshing();
  }
}
