package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.FoodManagerListAdapter;


/**
 * Sends clicks to the adapter's editItem with the position fixed at creation. If rows move without
 * rebinding, the click reports the old index.
 */
public final class FoodManagerListAdapterBClickListener implements View.OnClickListener {
    private final int position;
    private final FoodManagerListAdapter adapter;
    private FoodManagerListAdapterBClickListener(final FoodManagerListAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    public static View.OnClickListener create(final FoodManagerListAdapter adapter, final int position) {
        return new FoodManagerListAdapterBClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        adapter.editItem(position, view);
    }
}
