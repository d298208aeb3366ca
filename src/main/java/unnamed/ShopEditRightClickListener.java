/*
 * Each right app bar click in the shop edit fragment is passed, with its view, to the fragment's
 * handleErrorClick; nothing else is held or done.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ShopEditFragment;

public final class ShopEditRightClickListener implements AppBar.OnRightClickListener {
  private final ShopEditFragment fragment;

  private ShopEditRightClickListener(ShopEditFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnRightClickListener create(ShopEditFragment fragment) {
    return new ShopEditRightClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    this.fragment.handleErrorClick(v);
  }
}
