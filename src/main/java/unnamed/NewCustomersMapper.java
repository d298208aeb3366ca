/*
 * Converts a CustomersEntity through NewCustomersPresenter.mapCustomers, as a raw Rx Func1 that
 * keeps one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.coupon.CustomersEntity;
import in.fenmevan.nearbymerchant.presenter.coupon.NewCustomersPresenter;

import rx.functions.Func1;

public final class NewCustomersMapper implements Func1 {

    private final NewCustomersPresenter presenter;

    private NewCustomersMapper(NewCustomersPresenter newCustomersPresenter) {
        this.presenter = newCustomersPresenter;
    }

    public static Func1 create(NewCustomersPresenter newCustomersPresenter) {
        return new NewCustomersMapper(newCustomersPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object input) {
        // The cast is checked on each call: null reaches mapCustomers, and any other type throws
        // ClassCastException.
        return NewCustomersPresenter.mapCustomers(this.presenter, (CustomersEntity) input);
    }
}
