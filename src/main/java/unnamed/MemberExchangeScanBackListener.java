package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.activity.member.MemberExchangeScanActivity;


/**
 * App bar left-button handler for the exchange scan screen. Each click goes to
 * MemberExchangeScanActivity.goBack with the tapped view.
 */
public final class MemberExchangeScanBackListener implements AppBar.OnLeftClickListener {
    private final MemberExchangeScanActivity activity;

    private MemberExchangeScanBackListener(MemberExchangeScanActivity memberExchangeScanActivity) {
        this.activity = memberExchangeScanActivity;
    }

    public static AppBar.OnLeftClickListener create(MemberExchangeScanActivity memberExchangeScanActivity) {
        return new MemberExchangeScanBackListener(memberExchangeScanActivity);
    }

    @Override
    public void onClick(View view) {
        this.activity.goBack(view);
    }
}
