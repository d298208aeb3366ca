/*
 * Ties a fixed index to a click listener, so one fragment handler can tell several views apart.
 * Each click calls the fragment's onItemClick with that index and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.NearProtocolFragment;

public final class NearProtocolIndexClickListener implements View.OnClickListener {
  private final NearProtocolFragment fragment;

  /**
   * Set once in create and never changed. For example, create(fragment, 2) reports 2 on every
   * click, so each view needs its own listener.
   */
  private final int index;

  private NearProtocolIndexClickListener(NearProtocolFragment fragment, int index) {
    this.fragment = fragment;
    this.index = index;
  }

  public static View.OnClickListener create(NearProtocolFragment fragment, int index) {
    return new NearProtocolIndexClickListener(fragment, index);
  }

  @Override
  public void onClick(View view) {
    fragment.onItemClick(index, view);
  }
}
