/*
 * Holds one SpecialSaleScanRedeemActivity, set by the private constructor and reached only through
 * create, and adds no logic beyond the single forwarding call.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleScanRedeemActivity;


/**
 * App bar left-button handler for the scan-redeem screen. Each click goes to
 * SpecialSaleScanRedeemActivity.onBackClicked with the tapped view.
 */
public final class SpecialSaleScanRedeemBackListener implements AppBar.OnLeftClickListener {
    /**
     * Final and set once, so every click from one instance goes to the same activity.
     */
    private final SpecialSaleScanRedeemActivity activity;

    private SpecialSaleScanRedeemBackListener(SpecialSaleScanRedeemActivity specialSaleScanRedeemActivity) {
        this.activity = specialSaleScanRedeemActivity;
    }

    public static AppBar.OnLeftClickListener create(SpecialSaleScanRedeemActivity specialSaleScanRedeemActivity) {
        return new SpecialSaleScanRedeemBackListener(specialSaleScanRedeemActivity);
    }

    @Override
    public void onClick(View view) {
        // The view passes through unchanged.
        this.activity.onBackClicked(view);
    }
}
