package unnamed;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifySummary;
import in.fenmevan.nearbymerchant.presenter.member.NotifyPresenter;


import rx.functions.Func1;

/**
 * Rx map step that holds one presenter and forwards each raw NotifySummary to toSummaryModel.
 */
public final class NotifySummaryFunc implements Func1 {
    private final NotifyPresenter presenter;

    private NotifySummaryFunc(NotifyPresenter notifyPresenter) {
        this.presenter = notifyPresenter;
    }

    public static Func1 create(NotifyPresenter notifyPresenter) {
        return new NotifySummaryFunc(notifyPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Items of any other type throw ClassCastException; null is passed on.
        return this.presenter.toSummaryModel((NotifySummary) obj);
    }
}
