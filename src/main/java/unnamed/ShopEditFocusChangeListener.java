/*
 * Focus listener for the shop edit fragment that reports each focus change, with the view, to
 * onMobileFocusChanged.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.ShopEditFragment;

public final class ShopEditFocusChangeListener implements View.OnFocusChangeListener {
  private final ShopEditFragment fragment;

  private ShopEditFocusChangeListener(ShopEditFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnFocusChangeListener create(ShopEditFragment fragment) {
    return new ShopEditFocusChangeListener(fragment);
  }

  @Override
  public void onFocusChange(View view, boolean hasFocus) {
    // hasFocus is false when the view loses focus, so the handler runs on both gaining and losing.
    this.fragment.onMobileFocusChanged(view, hasFocus);
  }
}
