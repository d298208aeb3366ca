/*
 * Click listener for one home data row: it keeps the adapter and row index given at creation and
 * passes both, with the clicked view, to the static HomeDataAdapter.handleItemClickStatic.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.HomeDataAdapter;


public final class HomeDataAdapterClickListener implements View.OnClickListener {
    private final int position;
    private final HomeDataAdapter adapter;
    private HomeDataAdapterClickListener(final HomeDataAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    public static View.OnClickListener create(final HomeDataAdapter adapter, final int position) {
        return new HomeDataAdapterClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        // The index is fixed at creation, so a row that moves without being rebound reports its
        // old position.
        HomeDataAdapter.handleItemClickStatic(adapter, position, view);
    }
}
