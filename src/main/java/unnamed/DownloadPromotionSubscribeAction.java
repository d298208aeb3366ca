/*
 * Subscribe step that holds a presenter and a target File. On each subscription it hands both,
 * plus the new subscriber, to the static DownloadPromotionPresenter.saveImage, which does the work
 * and emits to that subscriber.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.DownloadPromotionPresenter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public final class DownloadPromotionSubscribeAction implements Observable.OnSubscribe {
    private final DownloadPromotionPresenter downloadPromotionPresenter;
    /**
     * Fixed at creation, so every subscription to the same Observable passes this same file.
     */
    private final File file;

    private DownloadPromotionSubscribeAction(DownloadPromotionPresenter downloadPromotionPresenter, File file) {
        this.downloadPromotionPresenter = downloadPromotionPresenter;
        this.file = file;
    }

    public static Observable.OnSubscribe create(DownloadPromotionPresenter downloadPromotionPresenter, File file) {
        return new DownloadPromotionSubscribeAction(downloadPromotionPresenter, file);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        DownloadPromotionPresenter.saveImage(this.downloadPromotionPresenter, this.file, (Subscriber) obj);
    }
}
