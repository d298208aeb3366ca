/*
 * Binds the banner row's three views into a BannerViewHolder through ButterKnife's Finder. inject
 * looks up each view by id in the source and casts it into the matching target field. reset sets
 * those same fields back to null.
 */
package in.fenmevan.nearbymerchant.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import in.fenmevan.nearbymerchant.R;

public class HomeAdapter$BannerViewHolder$$ViewInjector<T extends HomeAdapter.BannerViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is absent, so the
        // banner layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.iv_banner_tag, "field 'ivBannerTag'");
        target.ivBannerTag = finder.castView(view, R.id.iv_banner_tag, "field 'ivBannerTag'");
        view = finder.findRequiredView(source, R.id.tv_banner_title, "field 'tvBannerTitle'");
        target.tvBannerTitle = finder.castView(view, R.id.tv_banner_title, "field 'tvBannerTitle'");
        view = finder.findRequiredView(source, R.id.home_vp_banner, "field 'homeVpBanner'");
        target.homeVpBanner = finder.castView(view, R.id.home_vp_banner, "field 'homeVpBanner'");
    }

    @Override public void reset(T target) {
        target.ivBannerTag = null;
        target.tvBannerTitle = null;
        target.homeVpBanner = null;
    }
}
