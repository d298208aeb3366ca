/*
 * Each left app bar click in the shop info update fragment is routed, with its view, through the
 * static callHandleErrorClick together with the fragment captured at creation.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ShopInfoUpdateFragment;

public final class ShopInfoUpdateLeftClickListener implements AppBar.OnLeftClickListener {
  private final ShopInfoUpdateFragment fragment;

  private ShopInfoUpdateLeftClickListener(ShopInfoUpdateFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(ShopInfoUpdateFragment fragment) {
    return new ShopInfoUpdateLeftClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    ShopInfoUpdateFragment.callHandleErrorClick(this.fragment, v);
  }
}
