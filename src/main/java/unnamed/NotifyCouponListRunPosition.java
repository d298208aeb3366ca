/*
 * Runnable capturing a coupon list fragment and an index; running it asks the fragment to remove
 * the item at that index.
 */
package unnamed;

import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponListFragment;


public final class NotifyCouponListRunPosition implements Runnable {
    private final NotifyCouponListFragment fragment;

    /**
     * Taken at creation, not when run, so the list may have changed by the time it is used.
     */
    private final int position;

    private NotifyCouponListRunPosition(final NotifyCouponListFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static Runnable create(final NotifyCouponListFragment fragment,
          final int position) {
        return new NotifyCouponListRunPosition(fragment, position);
    }

    @Override
    public void run() {
        fragment.removeItem(position);
    }
}
