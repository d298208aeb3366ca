package unnamed;

import in.fenmevan.nearbymerchant.ui.adapter.HomeAdapter;
import in.fenmevan.nearbymerchant.ui.adapter.HomeDataAdapter;


/**
 * Captures only the holder. The position comes from the callback at click time, and no view is
 * passed on to onDataClick.
 */
public final class HomeDataViewHolderItemClickListener implements HomeDataAdapter.OnItemClickListener {
    private final HomeAdapter.DataViewHolder holder;
    private HomeDataViewHolderItemClickListener(final HomeAdapter.DataViewHolder _holder) {
        holder = _holder;
    }
    public static HomeDataAdapter.OnItemClickListener create(final HomeAdapter.DataViewHolder holder) {
        return new HomeDataViewHolderItemClickListener(holder);
    }
    @Override
    public void onItemClick(int position) {
        holder.onDataClick(position);
    }
}
