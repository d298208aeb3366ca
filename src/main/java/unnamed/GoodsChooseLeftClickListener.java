/*
 * Routes an app bar left-button click to the static GoodsChooseFragment.handleLeftClick, passing
 * the clicked view and the fragment given to create. Because the constructor is private, create is
 * the only way to obtain an instance.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.GoodsChooseFragment;

public final class GoodsChooseLeftClickListener implements AppBar.OnLeftClickListener {
  private final GoodsChooseFragment fragment;

  private GoodsChooseLeftClickListener(GoodsChooseFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(GoodsChooseFragment fragment) {
    return new GoodsChooseLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    GoodsChooseFragment.handleLeftClick(fragment, view);
  }
}
