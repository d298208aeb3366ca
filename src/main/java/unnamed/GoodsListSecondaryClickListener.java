/*
 * Works like the edit listener for the same adapter, but a click here calls dispatchSoldOut
 * instead, passing the stored row index and the view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsListAdapter;


public final class GoodsListSecondaryClickListener implements View.OnClickListener {
    private final GoodsListAdapter adapter;
    /**
     * Fixed when create is called; it is not refreshed if rows above are inserted or removed.
     */
    private final int position;

    private GoodsListSecondaryClickListener(GoodsListAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(GoodsListAdapter adapter, int i) {
        return new GoodsListSecondaryClickListener(adapter, i);
    }

    @Override
    public void onClick(View view) {
        this.adapter.dispatchSoldOut(this.position, view);
    }
}
