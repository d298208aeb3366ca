/*
 * Stateless Func2 for zip that builds a NotifyCouponDetailPresenter.CouponDetail from a
 * NotifyCouponEntity and a List. getInstance returns one shared instance. Order matters: the first
 * source must emit the entity and the second the list.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponEntity;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponDetailPresenter;

import java.util.List;

import rx.functions.Func2;

public final class NotifyCouponDetailZipFunc implements Func2 {
    private static final NotifyCouponDetailZipFunc INSTANCE = new NotifyCouponDetailZipFunc();

    private NotifyCouponDetailZipFunc() {
    }

    public static Func2 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj, Object obj2) {
        return new NotifyCouponDetailPresenter.CouponDetail((NotifyCouponEntity) obj, (List) obj2);
    }
}
