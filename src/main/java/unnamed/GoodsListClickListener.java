/*
 * Routes a click on a goods list row to the adapter's dispatchEdit, passing the row index fixed at
 * creation and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsListAdapter;


public final class GoodsListClickListener implements View.OnClickListener {
    private final GoodsListAdapter adapter;
    /**
     * Captured once when create is called, so a row that moves later still reports this old index.
     */
    private final int position;

    private GoodsListClickListener(GoodsListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(GoodsListAdapter adapter, int i) {
        return new GoodsListClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        this.adapter.dispatchEdit(this.position, view);
    }
}
