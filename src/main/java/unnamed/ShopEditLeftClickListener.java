/*
 * Each left app bar click in the shop edit fragment is passed, with its view, to the fragment's
 * onClickErrorView; nothing else is held or done.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.ShopEditFragment;

public final class ShopEditLeftClickListener implements AppBar.OnLeftClickListener {
  private final ShopEditFragment fragment;

  private ShopEditLeftClickListener(ShopEditFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(ShopEditFragment fragment) {
    return new ShopEditLeftClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    this.fragment.onClickErrorView(v);
  }
}
