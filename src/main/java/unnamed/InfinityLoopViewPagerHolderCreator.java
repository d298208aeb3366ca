/*
 * Supplies BannerViewAdapter with holders by delegating createHolder to the static
 * InfinityLoopViewPager.createBannerHolder for the pager bound at creation.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.banner.BannerViewAdapter;
import in.fenmevan.nearbymerchant.ui.custom.banner.InfinityLoopViewPager;


public final class InfinityLoopViewPagerHolderCreator implements BannerViewAdapter.ViewHolderCreator {

    private final InfinityLoopViewPager infinityLoopViewPager;

    private InfinityLoopViewPagerHolderCreator(InfinityLoopViewPager infinityLoopViewPager) {
        this.infinityLoopViewPager = infinityLoopViewPager;
    }

    public static BannerViewAdapter.ViewHolderCreator create(InfinityLoopViewPager infinityLoopViewPager) {
        return new InfinityLoopViewPagerHolderCreator(infinityLoopViewPager);
    }

    @Override
    public Object createHolder() {
        // The return type is Object, so the actual holder type is decided by createBannerHolder,
        // and each call goes back to it rather than caching a holder here.
        return InfinityLoopViewPager.createBannerHolder(this.infinityLoopViewPager);
    }
}
