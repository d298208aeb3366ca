/*
 * Forwards item clicks to CascadeChooseFragment.handleSecondaryItemClick instead of
 * handleItemClick, and that target is the only difference from CascadeChooseItemClickListener.
 * Registering the two listeners on the wrong lists would swap their handlers. All four click
 * arguments pass through unchanged, along with the captured fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.CascadeChooseFragment;

public final class CascadeChooseSecondaryItemClickListener implements AdapterView.OnItemClickListener {
  private final CascadeChooseFragment fragment;

  private CascadeChooseSecondaryItemClickListener(CascadeChooseFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(CascadeChooseFragment fragment) {
    return new CascadeChooseSecondaryItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    CascadeChooseFragment.handleSecondaryItemClick(fragment, parent, view, position, id);
  }
}
