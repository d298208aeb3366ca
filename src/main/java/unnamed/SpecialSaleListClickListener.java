/*
 * On click, calls the static dispatchSeeStatisticClicked of the special sale adapter with the
 * adapter, the row's view holder and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.SpecialSaleListAdapter;


public final class SpecialSaleListClickListener implements View.OnClickListener {
    private final SpecialSaleListAdapter adapter;
    /**
     * Only the holder identifies the row; no position is captured when create runs.
     */
    private final SpecialSaleListAdapter.ViewHolder holder;

    private SpecialSaleListClickListener(SpecialSaleListAdapter adapter, SpecialSaleListAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    public static View.OnClickListener create(SpecialSaleListAdapter adapter, SpecialSaleListAdapter.ViewHolder viewHolder) {
        return new SpecialSaleListClickListener(adapter, viewHolder);
    }

    @Override
    public void onClick(View view) {
        SpecialSaleListAdapter.dispatchSeeStatisticClicked(this.adapter, this.holder, view);
    }
}
