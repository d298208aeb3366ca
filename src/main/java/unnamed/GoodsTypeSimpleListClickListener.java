/*
 * Binds one row position of GoodsTypeSimpleListAdapter into a listener whose onClick calls the
 * adapter's dispatchItemClick with that position and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeSimpleListAdapter;


public final class GoodsTypeSimpleListClickListener implements View.OnClickListener {

    private final GoodsTypeSimpleListAdapter adapter;
    /**
     * Captured once at creation, so if rows move this listener still passes the old index until a
     * new one is created.
     */
    private final int position;

    private GoodsTypeSimpleListClickListener(GoodsTypeSimpleListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(GoodsTypeSimpleListAdapter adapter, int position) {
        return new GoodsTypeSimpleListClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        this.adapter.dispatchItemClick(this.position, view);
    }
}
