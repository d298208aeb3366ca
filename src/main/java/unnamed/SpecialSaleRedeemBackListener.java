package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.SpecialSaleRedeemActivity;


/**
 * App bar left-button handler for the redeem screen. Each click goes to
 * SpecialSaleRedeemActivity.onBackClicked with the tapped view.
 */
public final class SpecialSaleRedeemBackListener implements AppBar.OnLeftClickListener {
    private final SpecialSaleRedeemActivity activity;

    private SpecialSaleRedeemBackListener(SpecialSaleRedeemActivity specialSaleRedeemActivity) {
        this.activity = specialSaleRedeemActivity;
    }

    public static AppBar.OnLeftClickListener create(SpecialSaleRedeemActivity specialSaleRedeemActivity) {
        return new SpecialSaleRedeemBackListener(specialSaleRedeemActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackClicked(view);
    }
}
