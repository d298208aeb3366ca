/*
 * Func3 for zip that merges a NotifySummaryModel, a List and an AccountPayStateModel by calling
 * combine on the presenter captured in create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.account.AccountPayStateModel;
import in.fenmevan.nearbymerchant.model.notify.NotifySummaryModel;
import in.fenmevan.nearbymerchant.presenter.member.NotifyPresenter;

import java.util.List;

import rx.functions.Func3;

public final class NotifySummaryZipFunc implements Func3 {
    private final NotifyPresenter presenter;

    private NotifySummaryZipFunc(NotifyPresenter notifyPresenter) {
        this.presenter = notifyPresenter;
    }

    public static Func3 create(NotifyPresenter notifyPresenter) {
        return new NotifySummaryZipFunc(notifyPresenter);
    }

    @Override
    public Object call(Object obj, Object obj2, Object obj3) {
        // The order here is summary, list, then pay state; this differs from the coupon-list zip,
        // which takes the pay state second.
        return this.presenter.combine((NotifySummaryModel) obj, (List) obj2, (AccountPayStateModel) obj3);
    }
}
