/*
 * Row click listener that captures the adapter, the row position and that row's ViewHolder at
 * creation and passes all three, plus the clicked view, to the static
 * ActivityManageListAdapter.rowClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.ActivityManageListAdapter;


public final class ActivityManageListAdapterHolderClickListener implements View.OnClickListener {
    private final ActivityManageListAdapter.ViewHolder holder;
    private final int position;
    private final ActivityManageListAdapter adapter;
    private ActivityManageListAdapterHolderClickListener(final ActivityManageListAdapter _adapter, final int _position, final ActivityManageListAdapter.ViewHolder _holder) {
        adapter = _adapter;
        position = _position;
        // Position and holder stay fixed for this instance; if the listener is not replaced when a
        // recycled holder is rebound, clicks report the position that holder showed earlier.
        holder = _holder;
    }
    public static View.OnClickListener create(final ActivityManageListAdapter adapter, final int position,
                                               final ActivityManageListAdapter.ViewHolder holder) {
        return new ActivityManageListAdapterHolderClickListener(adapter, position, holder);
    }
    @Override
    public void onClick(View view) {
        ActivityManageListAdapter.rowClick(adapter, position, holder, view);
    }
}
