/*
 * Sends an app bar left click to SpecialSaleCreateFragment.invokeBackClick, passing the fragment
 * captured at creation and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleCreateFragment;


public final class SpecialSaleCreateLeftClickListener implements AppBar.OnLeftClickListener {
    private final SpecialSaleCreateFragment fragment;

    private SpecialSaleCreateLeftClickListener(SpecialSaleCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment is held by reference, so it stays reachable for as long as the app bar
        // keeps this listener.
        SpecialSaleCreateFragment.invokeBackClick(fragment, view);
    }

    public static AppBar.OnLeftClickListener create(SpecialSaleCreateFragment fragment) {
        return new SpecialSaleCreateLeftClickListener(fragment);
    }
}
