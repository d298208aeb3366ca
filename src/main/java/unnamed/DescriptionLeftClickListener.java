/*
 * Sends an app bar left-button click to the static DescriptionFragment.handleLeftClick, together
 * with the fragment fixed at creation and the clicked view. The final field keeps that fragment
 * reachable while the listener is registered.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.DescriptionFragment;

public final class DescriptionLeftClickListener implements AppBar.OnLeftClickListener {
  private final DescriptionFragment fragment;

  private DescriptionLeftClickListener(DescriptionFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(DescriptionFragment fragment) {
    return new DescriptionLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    DescriptionFragment.handleLeftClick(fragment, view);
  }
}
