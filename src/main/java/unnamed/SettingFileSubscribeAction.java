/*
 * Subscribe step that holds only a File and, on each subscription, calls the static
 * SettingPresenter.uploadLogFiles with it and the subscriber; no presenter instance is involved.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.SettingPresenter;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public final class SettingFileSubscribeAction implements Observable.OnSubscribe {
    private final File file;

    private SettingFileSubscribeAction(File file) {
        this.file = file;
    }

    public static Observable.OnSubscribe create(File file) {
        return new SettingFileSubscribeAction(file);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        SettingPresenter.uploadLogFiles(this.file, (Subscriber) obj);
    }
}
