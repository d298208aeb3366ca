/*
 * Routes one coupon row's detail tap into CouponListAdapter. The adapter builds one instance per
 * row through create, and onClick passes the adapter, the stored index and the tapped view to the
 * static checkDetailClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.CouponListAdapter;


/**
 * Sends clicks to checkDetailClick with the position fixed at creation. If rows move without
 * rebinding, the old index is reported.
 */
public final class CouponListAdapterCheckDetailClickListener implements View.OnClickListener {
    private final int position;
    private final CouponListAdapter adapter;
    private CouponListAdapterCheckDetailClickListener(final CouponListAdapter _adapter, final int _position) {
        adapter = _adapter;
        position = _position;
    }
    /**
     * Returns only the interface type, and the private constructor leaves this the single way to
     * build one.
     */
    public static View.OnClickListener create(final CouponListAdapter adapter, final int position) {
        return new CouponListAdapterCheckDetailClickListener(adapter, position);
    }
    @Override
    public void onClick(View view) {
        CouponListAdapter.checkDetailClick(adapter, position, view);
    }
}
