/*
 * Routes an app bar left-button click to the static PayResultFragment.handleLeftClick, passing the
 * fragment captured by create and the clicked view. The private constructor leaves create as the
 * only factory.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.PayResultFragment;

public final class PayResultLeftClickListener implements AppBar.OnLeftClickListener {
  private final PayResultFragment fragment;

  private PayResultLeftClickListener(PayResultFragment fragment) {
    this.fragment = fragment;
  }

  public static AppBar.OnLeftClickListener create(PayResultFragment fragment) {
    return new PayResultLeftClickListener(fragment);
  }

  @Override
  public void onClick(View view) {
    PayResultFragment.handleLeftClick(fragment, view);
  }
}
