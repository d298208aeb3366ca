/*
 * Service row click listener that captures the adapter, the row's ServiceViewHolder and its
 * position at creation and passes them, plus the clicked view, to the static
 * MchtServiceAdapter.handleItemClickStatic.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.MchtServiceAdapter;


public final class MchtServiceAdapterHolderClickListener implements View.OnClickListener {
    private final MchtServiceAdapter.ServiceViewHolder holder;
    private final int position;
    private final MchtServiceAdapter adapter;
    /**
     * The argument order is adapter, holder, position, unlike the adapter, position, holder order
     * used by the other holder listeners, so callers of create must follow it.
     */
    private MchtServiceAdapterHolderClickListener(final MchtServiceAdapter _adapter,
                                                  final MchtServiceAdapter.ServiceViewHolder _holder, final int _position) {
        adapter = _adapter;
        holder = _holder;
        position = _position;
    }
    public static View.OnClickListener create(final MchtServiceAdapter adapter, final MchtServiceAdapter.ServiceViewHolder holder,
                                               final int position) {
        return new MchtServiceAdapterHolderClickListener(adapter, holder, position);
    }
    @Override
    public void onClick(View view) {
        // Holder and position are the values captured at creation; a recycled holder that is
        // rebound without a new listener reports its earlier position.
        MchtServiceAdapter.handleItemClickStatic(adapter, holder, position, view);
    }
}
