package unnamed;

import android.view.View;

import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponListFragment;


/**
 * Click listener holding one coupon list fragment. Each click and its view go to the fragment's
 * back-click handler.
 */
public final class NotifyCouponListClick implements View.OnClickListener {
    private final NotifyCouponListFragment fragment;

    private NotifyCouponListClick(final NotifyCouponListFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(
          final NotifyCouponListFragment fragment) {
        return new NotifyCouponListClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClicked(view);
    }
}
