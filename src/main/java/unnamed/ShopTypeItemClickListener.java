/*
 * Item click listener for the shop type fragment, forwarding the adapter view, clicked row view,
 * position and row id to the static callOnItemClicked with the captured fragment.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import in.fenmevan.nearbymerchant.ui.fragment.ShopTypeFragment;

public final class ShopTypeItemClickListener implements AdapterView.OnItemClickListener {
  private final ShopTypeFragment fragment;

  private ShopTypeItemClickListener(ShopTypeFragment fragment) {
    this.fragment = fragment;
  }

  public static AdapterView.OnItemClickListener create(ShopTypeFragment fragment) {
    return new ShopTypeItemClickListener(fragment);
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int position, long id) {
    // position indexes the adapter; id is the adapter's item id for that position, passed as is.
    ShopTypeFragment.callOnItemClicked(this.fragment, adapterView, view, position, id);
  }
}
