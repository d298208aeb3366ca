/*
 * RxJava Func1 that maps each SpecialSaleEntity to whatever the captured presenter's mapEntity
 * returns.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSalePreOrDetailPresenter;


import rx.functions.Func1;

public final class SpecialSaleEntityHandler implements Func1 {
    private final SpecialSalePreOrDetailPresenter presenter;

    private SpecialSaleEntityHandler(SpecialSalePreOrDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SpecialSalePreOrDetailPresenter presenter) {
        return new SpecialSaleEntityHandler(presenter);
    }

    @Override
    public Object call(Object o) {
        // A raw Func1 receives Object; a value that is not a SpecialSaleEntity fails this cast
        // with ClassCastException.
        return presenter.mapEntity((SpecialSaleEntity) o);
    }
}
