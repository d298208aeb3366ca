/*
 * Each left app bar click in the shop type fragment is routed, with its view, through the static
 * callHandleErrorClick together with the captured fragment.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ShopTypeFragment;

public final class ShopTypeLeftClickListener implements AppBar.OnLeftClickListener {
  private final ShopTypeFragment fragment;

  private ShopTypeLeftClickListener(ShopTypeFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(ShopTypeFragment fragment) {
    return new ShopTypeLeftClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    ShopTypeFragment.callHandleErrorClick(this.fragment, v);
  }
}
