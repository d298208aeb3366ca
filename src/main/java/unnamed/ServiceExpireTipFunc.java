/*
 * Func1 that maps each AccountPayStateEntity through the static
 * ServiceExpireTipPresenter.mapAccountPayState. Each create call returns a new instance bound to
 * one presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.account.AccountPayStateEntity;
import in.fenmevan.nearbymerchant.presenter.member.ServiceExpireTipPresenter;


import rx.functions.Func1;

public final class ServiceExpireTipFunc implements Func1 {
    private final ServiceExpireTipPresenter presenter;

    private ServiceExpireTipFunc(ServiceExpireTipPresenter serviceExpireTipPresenter) {
        this.presenter = serviceExpireTipPresenter;
    }

    public static Func1 create(ServiceExpireTipPresenter serviceExpireTipPresenter) {
        return new ServiceExpireTipFunc(serviceExpireTipPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The stored presenter is the first argument; an item that is not an AccountPayStateEntity
        // fails the cast and reaches the subscriber as an error.
        return ServiceExpireTipPresenter.mapAccountPayState(this.presenter, (AccountPayStateEntity) obj);
    }
}
