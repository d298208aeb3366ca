/*
 * Func1 that maps each NotifyCouponListEntity through the static
 * NotifyCouponListPresenter.mapEntityToList. Each create call builds a new instance tied to the
 * given presenter.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponListEntity;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponListPresenter;


import rx.functions.Func1;

public final class NotifyCouponListFunc implements Func1 {
    private final NotifyCouponListPresenter presenter;

    private NotifyCouponListFunc(NotifyCouponListPresenter notifyCouponListPresenter) {
        this.presenter = notifyCouponListPresenter;
    }

    public static Func1 create(NotifyCouponListPresenter notifyCouponListPresenter) {
        return new NotifyCouponListFunc(notifyCouponListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The stored presenter is passed as the helper's first argument; any item that is not a
        // NotifyCouponListEntity throws ClassCastException.
        return NotifyCouponListPresenter.mapEntityToList(this.presenter, (NotifyCouponListEntity) obj);
    }
}
