package unnamed;

import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleListModel;
import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleSummaryModel;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleListPresenter;


import rx.functions.Func2;

/**
 * Joins a special-sale list and its summary into one value by passing both to the captured
 * presenter's createPair.
 */
public final class SpecialSaleListSummaryMerger implements Func2 {
    private final SpecialSaleListPresenter presenter;

    private SpecialSaleListSummaryMerger(SpecialSaleListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func2 create(SpecialSaleListPresenter presenter) {
        return new SpecialSaleListSummaryMerger(presenter);
    }

    @Override
    public Object call(Object o, Object o2) {
        // The first argument must be a SpecialSaleListModel and the second a
        // SpecialSaleSummaryModel, or the casts throw ClassCastException.
        return presenter.createPair((SpecialSaleListModel) o, (SpecialSaleSummaryModel) o2);
    }
}
