package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.pay.PayRefundDetailFragment;


/**
 * App bar left-click listener for refund detail. It holds its fragment and forwards each tap to
 * the fragment's back navigation handler.
 */
public final class PayRefundDetailLeftClick implements AppBar.OnLeftClickListener {
    private final PayRefundDetailFragment fragment;

    private PayRefundDetailLeftClick(final PayRefundDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(final PayRefundDetailFragment fragment) {
        return new PayRefundDetailLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.handleErrorClick(view);
    }
}
