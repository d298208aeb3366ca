package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponCreateActivity;


/**
 * App bar left-button handler for the coupon create screen. Each click goes to
 * NotifyCouponCreateActivity.goBack with the tapped view.
 */
public final class NotifyCouponCreateBackListener implements AppBar.OnLeftClickListener {
    private final NotifyCouponCreateActivity activity;

    private NotifyCouponCreateBackListener(NotifyCouponCreateActivity notifyCouponCreateActivity) {
        this.activity = notifyCouponCreateActivity;
    }

    public static AppBar.OnLeftClickListener create(NotifyCouponCreateActivity notifyCouponCreateActivity) {
        return new NotifyCouponCreateBackListener(notifyCouponCreateActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack(view);
    }
}
