/*
 * App bar left-click listener holding one PayRefundConfirmFragment; each tap goes to that class's
 * static back handler.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundConfirmFragment;


public final class PayRefundConfirmLeftClick implements AppBar.OnLeftClickListener {
    private final PayRefundConfirmFragment fragment;

    private PayRefundConfirmLeftClick(final PayRefundConfirmFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final PayRefundConfirmFragment fragment) {
        return new PayRefundConfirmLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        // The static handler takes the held fragment first, then the tapped view unchanged.
        PayRefundConfirmFragment.onBackClick(fragment, view);
    }
}
