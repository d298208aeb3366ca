/*
 * Sends the app bar's right click to SpecialSalePreOrDetailFragment.invokeShareClick with the
 * captured fragment and the clicked view.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSalePreOrDetailFragment;


public final class SpecialSalePreOrDetailRightClickListener implements AppBar.OnRightClickListener {
    private final SpecialSalePreOrDetailFragment fragment;

    private SpecialSalePreOrDetailRightClickListener(SpecialSalePreOrDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SpecialSalePreOrDetailFragment.invokeShareClick(fragment, view);
    }

    /**
     * This takes only the fragment; the variant that also binds a SimplePopWindow routes to
     * invokeMorePopWindow instead.
     */
    public static AppBar.OnRightClickListener create(SpecialSalePreOrDetailFragment fragment) {
        return new SpecialSalePreOrDetailRightClickListener(fragment);
    }
}
