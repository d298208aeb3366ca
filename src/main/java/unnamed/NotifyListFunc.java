/*
 * A new instance is made on each create call and keeps its presenter for its whole life. An item
 * that is not a List fails the cast in call, and inside an Rx map it reaches the subscriber as an
 * error.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.member.NotifyPresenter;

import java.util.List;

import rx.functions.Func1;

/**
 * Rx map step that hands each emitted List to the presenter's toTypeModels.
 */
public final class NotifyListFunc implements Func1 {
    private final NotifyPresenter presenter;

    private NotifyListFunc(NotifyPresenter notifyPresenter) {
        this.presenter = notifyPresenter;
    }

    public static Func1 create(NotifyPresenter notifyPresenter) {
        return new NotifyListFunc(notifyPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toTypeModels((List) obj);
    }
}
