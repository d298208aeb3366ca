/*
 * Passes a click to the static dispatchDeleteClicked of the shop notice adapter along with the
 * row's view holder and the clicked view; no index is stored.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.ShopNoticeListAdapter;


public final class ShopNoticeListClickListener implements View.OnClickListener {
    private final ShopNoticeListAdapter adapter;
    /**
     * The holder takes the place of a stored index, so nothing about the row's position is fixed
     * here at creation.
     */
    private final ShopNoticeListAdapter.ViewHolder holder;

    private ShopNoticeListClickListener(ShopNoticeListAdapter adapter, ShopNoticeListAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static View.OnClickListener create(ShopNoticeListAdapter adapter, ShopNoticeListAdapter.ViewHolder holder) {
        return new ShopNoticeListClickListener(adapter, holder);
    }

    @Override
    public void onClick(View view) {
        ShopNoticeListAdapter.dispatchDeleteClicked(adapter, holder, view);
    }
}
