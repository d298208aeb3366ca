/*
 * On click, calls the static dispatchUserIconClick of the trade list adapter, passing the adapter,
 * the index stored by create and the view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.TradeListAdapter;


public final class TradeListClickListener implements View.OnClickListener {
    private final TradeListAdapter adapter;
    /**
     * Final; it keeps the index the row had when bound.
     */
    private final int position;

    private TradeListClickListener(TradeListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(TradeListAdapter adapter, int i) {
        return new TradeListClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        TradeListAdapter.dispatchUserIconClick(this.adapter, this.position, view);
    }
}
