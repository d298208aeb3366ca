/*
 * Holds one CouponsManagerActivity reference, set in the private constructor and reached only
 * through create, and does no work of its own beyond the single forwarding call.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.coupon.CouponsManagerActivity;


/**
 * App bar left-button handler that sends each click to CouponsManagerActivity.onBackClick
 * for the captured activity.
 */
public final class CouponsManagerBackListener implements AppBar.OnLeftClickListener {
    /**
     * Final and set once, so one listener instance always targets the same activity.
     */
    private final CouponsManagerActivity activity;

    private CouponsManagerBackListener(CouponsManagerActivity couponsManagerActivity) {
        this.activity = couponsManagerActivity;
    }

    public static AppBar.OnLeftClickListener create(CouponsManagerActivity couponsManagerActivity) {
        return new CouponsManagerBackListener(couponsManagerActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
