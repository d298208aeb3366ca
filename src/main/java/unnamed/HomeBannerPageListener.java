/*
 * Connects a banner pager's click callback to HomeAdapter.BannerViewHolder.onBannerClick; the
 * position is not captured but arrives with each click, so it is whatever the pager reports at
 * that moment.
 */
package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.adapter.HomeAdapter;
import in.fenmevan.nearbymerchant.ui.custom.banner.ViewPagerListener;


public final class HomeBannerPageListener implements ViewPagerListener {
    private final HomeAdapter.BannerViewHolder holder;
    private HomeBannerPageListener(final HomeAdapter.BannerViewHolder _holder) {
        holder = _holder;
    }
    public static ViewPagerListener create(final HomeAdapter.BannerViewHolder holder) {
        return new HomeBannerPageListener(holder);
    }
    @Override
    public void onClick(int position, View view) {
        // Only the holder is stored; position and view come straight from the callback.
        holder.onBannerClick(position, view);
    }
}
