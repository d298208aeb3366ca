/*
 * Wraps the static WelcomePresenter.runEnterNextPage in a Runnable bound to one presenter, so it
 * can be posted or scheduled.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.WelcomePresenter;

/**
 * Runnable that calls runEnterNextPage. Posting it twice runs it twice.
 */
public final class WelcomeDelayedTask implements Runnable {

    /**
     * Held until the task runs or is dropped, so a pending task keeps the presenter reachable.
     */
    private final WelcomePresenter presenter;

    private WelcomeDelayedTask(WelcomePresenter welcomePresenter) {
        this.presenter = welcomePresenter;
    }

    public static Runnable create(WelcomePresenter welcomePresenter) {
        return new WelcomeDelayedTask(welcomePresenter);
    }

    @Override // java.lang.Runnable
    public void run() {
        WelcomePresenter.runEnterNextPage(this.presenter);
    }
}
