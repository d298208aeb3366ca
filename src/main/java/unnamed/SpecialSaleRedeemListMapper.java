/*
 * Sends an emitted List to SpecialSaleRedeemPresenter.mapOrders for one presenter, as a raw Rx
 * Func1.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.SpecialSaleRedeemPresenter;

import java.util.List;

import rx.functions.Func1;

/**
 * Maps the whole emitted List at once through mapOrders, not item by item.
 */
public final class SpecialSaleRedeemListMapper implements Func1 {

    private final SpecialSaleRedeemPresenter presenter;

    private SpecialSaleRedeemListMapper(SpecialSaleRedeemPresenter specialSaleRedeemPresenter) {
        this.presenter = specialSaleRedeemPresenter;
    }

    public static Func1 create(SpecialSaleRedeemPresenter specialSaleRedeemPresenter) {
        return new SpecialSaleRedeemListMapper(specialSaleRedeemPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // Only the List type is checked, not the element types, because the list is raw. Null
        // passes, a non-List throws ClassCastException, and an empty list reaches mapOrders as it
        // is.
        return SpecialSaleRedeemPresenter.mapOrders(this.presenter, (List) input);
    }
}
