/*
 * Per-item click listener for a BannerViewAdapter: the item position is bound at creation and
 * handed, with the clicked view, to the static handleItemClick.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.custom.banner.BannerViewAdapter;


public final class BannerViewAdapterClickListener implements View.OnClickListener {

    private final BannerViewAdapter bannerViewAdapter;
    /**
     * Fixed when the listener is made, so if the adapter's items shift, this listener keeps
     * reporting the old position until a new one is created.
     */
    private final int position;

    private BannerViewAdapterClickListener(BannerViewAdapter bannerViewAdapter, int position) {
        this.bannerViewAdapter = bannerViewAdapter;
        this.position = position;
    }

    public static View.OnClickListener create(BannerViewAdapter bannerViewAdapter, int position) {
        return new BannerViewAdapterClickListener(bannerViewAdapter, position);
    }

    @Override
    public void onClick(View view) {
        BannerViewAdapter.handleItemClick(this.bannerViewAdapter, this.position, view);
    }
}
