/*
 * Click listener for the sign info fragment that routes each click and its view through the static
 * callHandleErrorClick with the captured fragment.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;

public final class SignInfoSecondaryClickListener implements View.OnClickListener {
  private final SignInfoFragment fragment;

  private SignInfoSecondaryClickListener(SignInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SignInfoFragment fragment) {
    return new SignInfoSecondaryClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    SignInfoFragment.callHandleErrorClick(this.fragment, v);
  }
}
