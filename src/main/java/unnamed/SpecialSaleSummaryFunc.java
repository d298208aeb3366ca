/*
 * Raw Func1 bound to one list presenter: each emitted value is cast to SpecialSaleSummary and
 * converted by the presenter's transformSummary, whose result is emitted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleSummary;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleListPresenter;

import rx.functions.Func1;

public final class SpecialSaleSummaryFunc implements Func1 {
    private final SpecialSaleListPresenter presenter;

    private SpecialSaleSummaryFunc(SpecialSaleListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SpecialSaleListPresenter presenter) {
        return new SpecialSaleSummaryFunc(presenter);
    }

    @Override
    public Object call(Object specialSaleSummary) {
        // Any value that is not a SpecialSaleSummary fails the cast with ClassCastException.
        return presenter.transformSummary((SpecialSaleSummary) specialSaleSummary);
    }
}
