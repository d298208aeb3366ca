/*
 * Holds one CouponsManagerActivity, set through the private constructor via create, and adds no
 * logic beyond forwarding.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponsManagerActivity;


/**
 * App bar right-button handler. Each click goes to CouponsManagerActivity.onQuestionClick
 * with the tapped view.
 */
public final class CouponsManagerRightClickListener implements AppBar.OnRightClickListener {
    private final CouponsManagerActivity activity;

    private CouponsManagerRightClickListener(CouponsManagerActivity couponsManagerActivity) {
        this.activity = couponsManagerActivity;
    }

    /**
     * Typed as AppBar.OnRightClickListener, so it fits the app bar's right-button slot, not the
     * left.
     */
    public static AppBar.OnRightClickListener create(CouponsManagerActivity couponsManagerActivity) {
        return new CouponsManagerRightClickListener(couponsManagerActivity);
    }

    @Override
    public void onClick(View view) {
        // The view is passed unchanged; any use of it happens in onQuestionClick.
        this.activity.onQuestionClick(view);
    }
}
