/*
 * Raw Func1 bound to one edit presenter: each emitted value is cast to SpecialSaleEntity and
 * converted by the static toModelFor, which takes the presenter as an explicit argument.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.presenter.specialsale.SpecialSaleEditPresenter;

import rx.functions.Func1;

public final class SpecialSaleEditFunc implements Func1 {
    private final SpecialSaleEditPresenter presenter;

    private SpecialSaleEditFunc(SpecialSaleEditPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(SpecialSaleEditPresenter presenter) {
        return new SpecialSaleEditFunc(presenter);
    }

    @Override
    public Object call(Object entity) {
        // Any value that is not a SpecialSaleEntity fails the cast with ClassCastException.
        return SpecialSaleEditPresenter.toModelFor(presenter, (SpecialSaleEntity) entity);
    }
}
