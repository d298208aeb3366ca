/*
 * Runnable that calls the static InfinityLoopViewPager.runScheduledTask on the pager bound at
 * creation; it keeps no other state, so one instance can be posted repeatedly.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.custom.banner.InfinityLoopViewPager;


public final class InfinityLoopViewPagerRunnable implements Runnable {

    private final InfinityLoopViewPager infinityLoopViewPager;

    private InfinityLoopViewPagerRunnable(InfinityLoopViewPager infinityLoopViewPager) {
        this.infinityLoopViewPager = infinityLoopViewPager;
    }

    public static Runnable create(InfinityLoopViewPager infinityLoopViewPager) {
        return new InfinityLoopViewPagerRunnable(infinityLoopViewPager);
    }

    @Override
    public void run() {
        InfinityLoopViewPager.runScheduledTask(this.infinityLoopViewPager);
    }
}
