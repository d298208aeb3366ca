/*
 * Defers WebLogicPresenter.runSaveImage until subscription and holds the presenter and the string
 * it needs.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.WebLogicPresenter;

import rx.Observable;
import rx.Subscriber;

/**
 * OnSubscribe that runs runSaveImage with the captured value each time the Observable is
 * subscribed.
 */
public final class WebLogicSubscribe implements Observable.OnSubscribe {

    private final WebLogicPresenter presenter;
    /**
     * Set at creation, so every subscription reuses the same string.
     */
    private final String            value;

    private WebLogicSubscribe(WebLogicPresenter webLogicPresenter, String value) {
        this.presenter = webLogicPresenter;
        this.value = value;
    }

    public static Observable.OnSubscribe create(WebLogicPresenter webLogicPresenter, String value) {
        return new WebLogicSubscribe(webLogicPresenter, value);
    }

    @Override // rx.functions.Action1
    public void call(Object subscriber) {
        // Subscribing twice calls runSaveImage twice; the raw argument must be a Subscriber, or
        // the cast throws ClassCastException.
        WebLogicPresenter.runSaveImage(this.presenter, this.value, (Subscriber) subscriber);
    }
}
