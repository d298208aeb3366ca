package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.notify.NotifyCouponDetailFragment;


/**
 * App bar right-click listener. A tap is passed with its view to the fragment's handler that
 * shows the delete dialog.
 */
public final class NotifyCouponDetailRightClick implements AppBar.OnRightClickListener {
    private final NotifyCouponDetailFragment fragment;

    private NotifyCouponDetailRightClick(final NotifyCouponDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnRightClickListener create(
          final NotifyCouponDetailFragment fragment) {
        return new NotifyCouponDetailRightClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onMoreClick(view);
    }
}
