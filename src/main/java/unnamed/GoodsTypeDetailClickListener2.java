/*
 * On click, calls dispatchSoldOut on the goods type detail adapter with the row index stored at
 * creation and the view that was clicked.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeDetailAdapter;


public final class GoodsTypeDetailClickListener2 implements View.OnClickListener {
    private final GoodsTypeDetailAdapter adapter;
    /**
     * Final and captured once, so rows moved after binding still report this index.
     */
    private final int position;

    private GoodsTypeDetailClickListener2(GoodsTypeDetailAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    public static View.OnClickListener create(GoodsTypeDetailAdapter adapter, int i) {
        return new GoodsTypeDetailClickListener2(adapter, i);
    }

    @Override
    public void onClick(View view) {
        this.adapter.dispatchSoldOut(this.position, view);
    }
}
