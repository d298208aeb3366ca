/*
 * Second listener for the same special sale rows: a click calls the static dispatchDetailClicked
 * with the adapter, the row's view holder and the view, rather than the statistics dispatch.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.SpecialSaleListAdapter;


public final class SpecialSaleListSecondaryClickListener implements View.OnClickListener {
    private final SpecialSaleListAdapter adapter;
    /**
     * The holder is kept instead of an index, so nothing position-related is fixed at creation.
     */
    private final SpecialSaleListAdapter.ViewHolder holder;

    private SpecialSaleListSecondaryClickListener(SpecialSaleListAdapter adapter, SpecialSaleListAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(SpecialSaleListAdapter adapter, SpecialSaleListAdapter.ViewHolder viewHolder) {
        return new SpecialSaleListSecondaryClickListener(adapter, viewHolder);
    }

    @Override
    public void onClick(View view) {
        SpecialSaleListAdapter.dispatchDetailClicked(this.adapter, this.holder, view);
    }
}
