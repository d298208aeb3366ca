/*
 * Forwards every touch event on a goods row to the adapter's handleDragTouch, together with that
 * row's view holder and the view, and hands the result back to Android.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.goods.GoodsListAdapter;


public final class GoodsListTouchListener implements View.OnTouchListener {
    private final GoodsListAdapter adapter;
    private final GoodsListAdapter.ViewHolder holder;

    private GoodsListTouchListener(GoodsListAdapter adapter, GoodsListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnTouchListener create(GoodsListAdapter adapter, GoodsListAdapter.ViewHolder holder) {
        return new GoodsListTouchListener(adapter, holder);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true tells Android the event is consumed, so the view's own touch handling for
        // that event is skipped.
        return this.adapter.handleDragTouch(this.holder, view, motionEvent);
    }
}
