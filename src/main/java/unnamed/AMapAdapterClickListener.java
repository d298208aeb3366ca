/*
 * Click listener bound to one adapter row: it keeps the adapter and the row index given at
 * creation and hands both, with the clicked view, to the static AMapAdapter.dispatchItemClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.AMapAdapter;


public final class AMapAdapterClickListener implements View.OnClickListener {
    private final int position;
    private final AMapAdapter adapter;
    private AMapAdapterClickListener(final AMapAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    public static View.OnClickListener create(final AMapAdapter adapter, final int position) {
        return new AMapAdapterClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        // The index is the one captured at creation, so a row that moves without being rebound
        // reports its old position.
        AMapAdapter.dispatchItemClick(adapter, position, view);
    }
}
