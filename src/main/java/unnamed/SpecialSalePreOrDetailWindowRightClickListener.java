/*
 * Right click listener for the app bar that binds both a SpecialSalePreOrDetailFragment and a
 * SimplePopWindow. A click passes them and the clicked view to
 * SpecialSalePreOrDetailFragment.invokeMorePopWindow.
 */
package unnamed;

import android.view.View;

import com.cyrabex.essential.widget.AppBar;
import com.cyrabex.essential.widget.SimplePopWindow;

import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSalePreOrDetailFragment;


public final class SpecialSalePreOrDetailWindowRightClickListener implements AppBar.OnRightClickListener {
    private final SpecialSalePreOrDetailFragment fragment;
    /**
     * The pop window is fixed at creation, so each click handles this same instance rather than a
     * new window.
     */
    private final SimplePopWindow popWindow;

    private SpecialSalePreOrDetailWindowRightClickListener(SpecialSalePreOrDetailFragment fragment, SimplePopWindow popWindow) {
        this.fragment = fragment;
        this.popWindow = popWindow;
    }

    @Override
    public void onClick(View view) {
        SpecialSalePreOrDetailFragment.invokeMorePopWindow(fragment, popWindow, view);
    }

    public static AppBar.OnRightClickListener create(SpecialSalePreOrDetailFragment fragment, SimplePopWindow popWindow) {
        return new SpecialSalePreOrDetailWindowRightClickListener(fragment, popWindow);
    }
}
