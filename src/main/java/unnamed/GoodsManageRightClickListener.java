/*
 * Routes an app bar right-button click to the static GoodsManageFragment.handleRightClick, passing
 * the captured fragment and the clicked view. It pairs with GoodsManageLeftClickListener, so
 * swapping their registrations would swap the two handlers.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.GoodsManageFragment;

public final class GoodsManageRightClickListener implements AppBar.OnRightClickListener {
  private final GoodsManageFragment fragment;

  private GoodsManageRightClickListener(GoodsManageFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(GoodsManageFragment fragment) {
    return new GoodsManageRightClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    GoodsManageFragment.handleRightClick(fragment, view);
  }
}
