/*
 * Gives every screen presenter the shared lifecycle hooks and one subscription bag. Subclasses
 * register each Rx request with addSubscription, so destroy cancels whatever is still running when
 * the screen goes away.
 */
package in.fenmevan.nearbymerchant.presenter;

import in.fenmevan.nearbymerchant.view.Interaction;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the screen presenters: holds the host Interaction and the subscriptions, which destroy
 * unsubscribes.
 */
public abstract class BasePresenter {

    protected Interaction interaction;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void setInteraction(Interaction interaction) {
        this.interaction = interaction;
    }

    public void create() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        // clear unsubscribes every held subscription but leaves the bag usable, so later
        // addSubscription calls still work.
        subscriptions.clear();
    }

    protected void addSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.add(subscription);
        }
    }

    /**
     * Returns true when the presenter handled the tap on the error page.
     */
    public boolean clickErrorView() {
        return false;
    }
}
