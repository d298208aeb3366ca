/*
 * Click listener that routes each click and its view through WebLogicFragment's static handleClick
 * with the captured fragment.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.WebLogicFragment;

public final class WebLogicClickListener implements View.OnClickListener {
  private final WebLogicFragment fragment;

  private WebLogicClickListener(WebLogicFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener create(WebLogicFragment fragment) {
    return new WebLogicClickListener(fragment);
  }

  @Override
  public void onClick(View v) {
    WebLogicFragment.handleClick(this.fragment, v);
  }
}
