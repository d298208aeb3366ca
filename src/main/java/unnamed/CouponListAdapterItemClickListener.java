/*
 * Routes a tap on a whole coupon row into CouponListAdapter. One instance is made per row through
 * create, and onClick forwards the adapter, the stored index and the view to the static itemClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.CouponListAdapter;


/**
 * Sends clicks to itemClick with the position fixed at creation. If rows move without rebinding,
 * the click still reports the old index.
 */
public final class CouponListAdapterItemClickListener implements View.OnClickListener {
    private final int position;
    private final CouponListAdapter adapter;
    private CouponListAdapterItemClickListener(final CouponListAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    /**
     * Returns only the interface type, and the private constructor leaves this the single way to
     * build one.
     */
    public static View.OnClickListener create(final CouponListAdapter adapter, final int position) {
        return new CouponListAdapterItemClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        CouponListAdapter.itemClick(adapter, position, view);
    }
}
