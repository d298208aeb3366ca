/*
 * Companion to the other trade list listener: a click calls the static dispatchContentClick
 * instead, with the adapter, the index fixed at creation and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.TradeListAdapter;


public final class TradeListSecondaryClickListener implements View.OnClickListener {
    private final TradeListAdapter adapter;
    /**
     * Not updated if rows shift after the listener is made.
     */
    private final int position;

    private TradeListSecondaryClickListener(TradeListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(TradeListAdapter adapter, int i) {
        return new TradeListSecondaryClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        TradeListAdapter.dispatchContentClick(this.adapter, this.position, view);
    }
}
