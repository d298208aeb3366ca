package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponDetailActivity;


/**
 * App bar left-button handler for the coupon detail screen. Each click goes to
 * NotifyCouponDetailActivity.goBack with the tapped view.
 */
public final class NotifyCouponDetailBackListener implements AppBar.OnLeftClickListener {
    private final NotifyCouponDetailActivity activity;

    private NotifyCouponDetailBackListener(NotifyCouponDetailActivity notifyCouponDetailActivity) {
        this.activity = notifyCouponDetailActivity;
    }

    public static AppBar.OnLeftClickListener create(NotifyCouponDetailActivity notifyCouponDetailActivity) {
        return new NotifyCouponDetailBackListener(notifyCouponDetailActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack(view);
    }
}
