/*
 * Carries a SpecialSaleListFragment and one SpecialSaleItemModel so that
 * SpecialSaleListFragment.invokeHandleModel handles the model when run is called, not when the
 * Runnable is built.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleItemModel;
import in.fenmevan.nearbymerchant.ui.fragment.specialsale.SpecialSaleListFragment;


public final class SpecialSaleListRunnable implements Runnable {
    private final SpecialSaleListFragment fragment;
    private final SpecialSaleItemModel model;

    private SpecialSaleListRunnable(SpecialSaleListFragment fragment, SpecialSaleItemModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        // Both values are the ones given to create, and nothing is read again at run time.
        SpecialSaleListFragment.invokeHandleModel(fragment, model);
    }

    public static Runnable create(SpecialSaleListFragment fragment, SpecialSaleItemModel model) {
        return new SpecialSaleListRunnable(fragment, model);
    }
}
