/*
 * Forwards each list item click to the static CascadeChooseFragment.handleItemClick, with the
 * fragment captured by create placed first. The adapter view, clicked view, position and row id
 * all pass through exactly as Android delivered them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.CascadeChooseFragment;

public final class CascadeChooseItemClickListener implements AdapterView.OnItemClickListener {
  private final CascadeChooseFragment fragment;

  private CascadeChooseItemClickListener(CascadeChooseFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(CascadeChooseFragment fragment) {
    return new CascadeChooseItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id) {
    CascadeChooseFragment.handleItemClick(fragment, parent, view, position, id);
  }
}
