/*
 * Runnable that calls playVoiceAlert on a PushPresenter.HasPushedSubscriber with a
 * PushMessageModel fixed at creation. This lets the alert be posted to run later on another thread
 * or handler.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.PushMessageModel;
import in.fenmevan.nearbymerchant.presenter.PushPresenter;

public final class PushMessageRunnable implements Runnable {
    private final PushPresenter.HasPushedSubscriber hasPushedSubscriber;
    private final PushMessageModel pushMessageModel;

    private PushMessageRunnable(PushPresenter.HasPushedSubscriber hasPushedSubscriber, PushMessageModel pushMessageModel) {
        this.hasPushedSubscriber = hasPushedSubscriber;
        // The model is held by reference until run executes, so playVoiceAlert sees any changes
        // made to the object before then.
        this.pushMessageModel = pushMessageModel;
    }

    public static Runnable create(PushPresenter.HasPushedSubscriber hasPushedSubscriber, PushMessageModel pushMessageModel) {
        return new PushMessageRunnable(hasPushedSubscriber, pushMessageModel);
    }

    @Override // java.lang.Runnable
    public void run() {
        this.hasPushedSubscriber.playVoiceAlert(this.pushMessageModel);
    }
}
