/*
 * Sends an app bar left click to SpecialSaleGuideFragment.invokeBackClick, passing the fragment
 * captured at creation and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleGuideFragment;


public final class SpecialSaleGuideLeftClickListener implements AppBar.OnLeftClickListener {
    private final SpecialSaleGuideFragment fragment;

    private SpecialSaleGuideLeftClickListener(SpecialSaleGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment is held by reference, so it stays reachable for as long as the app bar
        // keeps this listener.
        SpecialSaleGuideFragment.invokeBackClick(fragment, view);
    }

    public static AppBar.OnLeftClickListener create(SpecialSaleGuideFragment fragment) {
        return new SpecialSaleGuideLeftClickListener(fragment);
    }
}
