/*
 * Click listener for the sign info fragment that routes each click and its view through the static
 * callOnClickErrorView.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.SignInfoFragment;

public final class SignInfoClickListener implements View.OnClickListener {
  private final SignInfoFragment fragment;

  private SignInfoClickListener(SignInfoFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(SignInfoFragment fragment) {
    return new SignInfoClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    SignInfoFragment.callOnClickErrorView(this.fragment, v);
  }
}
