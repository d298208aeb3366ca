package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.notify.NotifyCouponPreviewActivity;


/**
 * App bar left-button handler for the coupon preview screen. Each click goes to
 * NotifyCouponPreviewActivity.goBack with the tapped view.
 */
public final class NotifyCouponPreviewBackListener implements AppBar.OnLeftClickListener {
    private final NotifyCouponPreviewActivity activity;

    private NotifyCouponPreviewBackListener(NotifyCouponPreviewActivity notifyCouponPreviewActivity) {
        this.activity = notifyCouponPreviewActivity;
    }

    public static AppBar.OnLeftClickListener create(NotifyCouponPreviewActivity notifyCouponPreviewActivity) {
        return new NotifyCouponPreviewBackListener(notifyCouponPreviewActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack(view);
    }
}
