/*
 * Runnable that captures a coupon list fragment, one notify item model and a position, and when
 * run asks the fragment to insert that item at that position.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.notify.CouponNotifyItemModel;
import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponListFragment;


public final class NotifyCouponListRunItem implements Runnable {
    private final NotifyCouponListFragment fragment;

    private final CouponNotifyItemModel model;

    /**
     * Fixed at creation; if the list changes before run, this index is still used exactly as
     * given.
     */
    private final int position;

    private NotifyCouponListRunItem(final NotifyCouponListFragment fragment,
          final CouponNotifyItemModel model, final int position) {
        this.fragment = fragment;
        this.model = model;
        this.position = position;
    }

    public static Runnable create(final NotifyCouponListFragment fragment,
          final CouponNotifyItemModel model, final int position) {
        return new NotifyCouponListRunItem(fragment, model, position);
    }

    @Override
    public void run() {
        // Insertion happens only when run is called, not when the Runnable is created.
        fragment.insertItem(model, position);
    }
}
