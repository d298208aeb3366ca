package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.member.PurchaseHistoryFragment;


/**
 * App bar left-click listener for purchase history. It keeps its fragment and forwards every tap
 * to the fragment's back handler.
 */
public final class PurchaseHistoryLeftClick implements AppBar.OnLeftClickListener {
    private final PurchaseHistoryFragment fragment;

    private PurchaseHistoryLeftClick(final PurchaseHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static AppBar.OnLeftClickListener create(
          final PurchaseHistoryFragment fragment) {
        return new PurchaseHistoryLeftClick(fragment);
    }

    @Override
    public void onClick(final View view) {
        fragment.onBackClick(view);
    }
}
