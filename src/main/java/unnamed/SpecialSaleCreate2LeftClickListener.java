/*
 * Sends an app bar left click to SpecialSaleCreate2Fragment.invokeBackClick, passing the fragment
 * captured at creation and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleCreate2Fragment;


public final class SpecialSaleCreate2LeftClickListener implements AppBar.OnLeftClickListener {
    private final SpecialSaleCreate2Fragment fragment;

    private SpecialSaleCreate2LeftClickListener(SpecialSaleCreate2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment is held by reference, so it stays reachable for as long as the app bar
        // keeps this listener.
        SpecialSaleCreate2Fragment.invokeBackClick(fragment, view);
    }

    public static AppBar.OnLeftClickListener create(SpecialSaleCreate2Fragment fragment) {
        return new SpecialSaleCreate2LeftClickListener(fragment);
    }
}
