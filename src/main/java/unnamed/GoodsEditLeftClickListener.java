/*
 * Sends an app bar left-button click to the static GoodsEditFragment.handleLeftClick, passing the
 * captured fragment and the clicked view. The fragment is held in a final field, so it stays
 * reachable while the listener is registered.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.GoodsEditFragment;

public final class GoodsEditLeftClickListener implements AppBar.OnLeftClickListener {
  private final GoodsEditFragment fragment;

  private GoodsEditLeftClickListener(GoodsEditFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(GoodsEditFragment fragment) {
    return new GoodsEditLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    GoodsEditFragment.handleLeftClick(fragment, view);
  }
}
