/*
 * Binds one row of the goods type chooser to a fixed index and, on click, calls the adapter's
 * selectItem with that index and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeChooseListAdapter;


public final class GoodsTypeChooseClickListener implements View.OnClickListener {
    private final GoodsTypeChooseListAdapter adapter;
    /**
     * Set at creation; it stays the same if the list later shifts.
     */
    private final int position;

    private GoodsTypeChooseClickListener(GoodsTypeChooseListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(GoodsTypeChooseListAdapter adapter, int i) {
        return new GoodsTypeChooseClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        this.adapter.selectItem(this.position, view);
    }
}
