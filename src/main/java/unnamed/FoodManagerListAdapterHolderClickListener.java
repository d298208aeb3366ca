package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.FoodManagerListAdapter;


/**
 * Sends row clicks to the adapter's handleItemClick with the position and view holder captured at creation.
 * Both stay fixed, so recycled holders need a fresh listener on every bind.
 */
public final class FoodManagerListAdapterHolderClickListener implements View.OnClickListener {
    private final FoodManagerListAdapter.ViewHolder holder;
    private final int position;
    private final FoodManagerListAdapter adapter;
    private FoodManagerListAdapterHolderClickListener(final FoodManagerListAdapter _adapter, final int _position, final FoodManagerListAdapter.ViewHolder _holder) {
        adapter = _adapter;
        position = _position;
        holder = _holder;
    }
    public static View.OnClickListener create(final FoodManagerListAdapter adapter, final int position,
                                               final FoodManagerListAdapter.ViewHolder holder) {
        return new FoodManagerListAdapterHolderClickListener(adapter, position, holder);
    }
    @Override
    public void onClick(View view) {
        adapter.handleItemClick(position, holder, view);
    }
}
