package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.HomeAdapter;
import in.fenmevan.nearbymerchant.ui.adapter.MchtServiceAdapter;


/**
 * The field named adapter holds a ServiceViewHolder, not an adapter. Position and view come
 * from the service callback at click time.
 */
public final class HomeAdapterItemClickListener implements MchtServiceAdapter.MchtServiceClickListener {
    private final HomeAdapter.ServiceViewHolder adapter;
    private HomeAdapterItemClickListener(final HomeAdapter.ServiceViewHolder _adapter) {
        adapter = _adapter;
    }
    public static MchtServiceAdapter.MchtServiceClickListener create(final HomeAdapter.ServiceViewHolder adapter) {
        return new HomeAdapterItemClickListener(adapter);
    }
    @Override
    public void onItemClick(int position, View view) {
        adapter.onServiceClick(position, view);
    }
}
