/*
 * Supplies the subscribe step for an RxJava Observable. Each time a subscriber attaches, the
 * captured presenter and that subscriber go to the static
 * AcquiringPresenter.fetchSupportPayTypesOf, which decides what is emitted.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.AcquiringPresenter;

import rx.Observable;
import rx.Subscriber;

public final class AcquiringSubscribeAction implements Observable.OnSubscribe {
    /**
     * Set once by create, so every subscription to the same Observable reaches this one presenter.
     */
    private final AcquiringPresenter acquiringPresenter;

    private AcquiringSubscribeAction(AcquiringPresenter acquiringPresenter) {
        this.acquiringPresenter = acquiringPresenter;
    }

    public static Observable.OnSubscribe create(AcquiringPresenter acquiringPresenter) {
        return new AcquiringSubscribeAction(acquiringPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        AcquiringPresenter.fetchSupportPayTypesOf(this.acquiringPresenter, (Subscriber) obj);
    }
}
