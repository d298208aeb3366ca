/*
 * Binds one row position of GoodsTypeDetailAdapter into a listener whose onClick calls the
 * adapter's dispatchEdit with that position and the clicked view.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsTypeDetailAdapter;


/**
 * Forwards a click on one row's edit button to the adapter's edit handler.
 */
public final class GoodsTypeDetailClickListener implements View.OnClickListener {

    private final GoodsTypeDetailAdapter adapter;
    /**
     * Captured once at creation, so a listener reused after rows move still passes the old index;
     * a new listener is needed per bind.
     */
    private final int position;

    private GoodsTypeDetailClickListener(GoodsTypeDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public static View.OnClickListener create(GoodsTypeDetailAdapter adapter, int position) {
        return new GoodsTypeDetailClickListener(adapter, position);
    }

    @Override
    public void onClick(View view) {
        this.adapter.dispatchEdit(this.position, view);
    }
}
