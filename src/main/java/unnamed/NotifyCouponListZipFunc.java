/*
 * Func3 for zip that joins a NotifyCouponSummary, an AccountPayStateModel and a List through the
 * static NotifyCouponListPresenter.combineCouponData, passing the presenter captured in create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponSummary;
import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.presenter.notify.NotifyCouponListPresenter;

import java.util.List;

import rx.functions.Func3;

public final class NotifyCouponListZipFunc implements Func3 {
    private final NotifyCouponListPresenter presenter;

    private NotifyCouponListZipFunc(NotifyCouponListPresenter notifyCouponListPresenter) {
        this.presenter = notifyCouponListPresenter;
    }

    public static Func3 create(NotifyCouponListPresenter notifyCouponListPresenter) {
        return new NotifyCouponListZipFunc(notifyCouponListPresenter);
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // Sources must be zipped in this order, summary then pay state then list; swapping any two
        // makes a cast fail.
        return NotifyCouponListPresenter.combineCouponData(this.presenter, (NotifyCouponSummary) obj, (AccountPayStateModel) obj2, (List) obj3);
    }
}
