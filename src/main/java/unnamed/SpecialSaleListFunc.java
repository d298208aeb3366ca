/*
 * Raw Func1 bound to one list presenter: each emitted value is cast to SpecialSaleList and
 * converted by the presenter's transformList, whose result is emitted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleList;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleListPresenter;

import rx.functions.Func1;

public final class SpecialSaleListFunc implements Func1 {
    private final SpecialSaleListPresenter presenter;

    private SpecialSaleListFunc(SpecialSaleListPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SpecialSaleListPresenter presenter) {
        return new SpecialSaleListFunc(presenter);
    }

    @Override
    public Object call(Object specialSaleList) {
        // Any value that is not a SpecialSaleList fails the cast with ClassCastException.
        return presenter.transformList((SpecialSaleList) specialSaleList);
    }
}
