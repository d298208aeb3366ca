/*
 * Routes an app bar left-button click to the static GoodsManageFragment.handleLeftClick, passing
 * the fragment captured by create and the clicked view. Right-button clicks go through
 * GoodsManageRightClickListener, which calls a different handler.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.GoodsManageFragment;

public final class GoodsManageLeftClickListener implements AppBar.OnLeftClickListener {
  private final GoodsManageFragment fragment;

  private GoodsManageLeftClickListener(GoodsManageFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(GoodsManageFragment fragment) {
    return new GoodsManageLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    GoodsManageFragment.handleLeftClick(fragment, view);
  }
}
