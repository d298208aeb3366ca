/*
 * Routes an app bar left-button click to the static CascadeChooseFragment.handleLeftClick, handing
 * over the captured fragment and the clicked view. Holding the fragment in a final field keeps it
 * reachable while the listener is registered.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.CascadeChooseFragment;

public final class CascadeChooseLeftClickListener implements AppBar.OnLeftClickListener {
  private final CascadeChooseFragment fragment;

  private CascadeChooseLeftClickListener(CascadeChooseFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(CascadeChooseFragment fragment) {
    return new CascadeChooseLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    CascadeChooseFragment.handleLeftClick(fragment, view);
  }
}
