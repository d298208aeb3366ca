/*
 * Subscribe step that, on each subscription, calls scanIpsOnSubscribe on the bound
 * PrinterSettingPresenter with the List captured at creation and the new subscriber.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.PrinterSettingPresenter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class PrinterSettingSaveSubscribeAction implements Observable.OnSubscribe {
    private final PrinterSettingPresenter printerSettingPresenter;
    /**
     * Kept by reference, so each subscription sees whatever the list holds at that moment rather
     * than what it held at creation.
     */
    private final List list;

    private PrinterSettingSaveSubscribeAction(PrinterSettingPresenter printerSettingPresenter, List list) {
        this.printerSettingPresenter = printerSettingPresenter;
        this.list = list;
    }

    public static Observable.OnSubscribe create(PrinterSettingPresenter printerSettingPresenter, List list) {
        return new PrinterSettingSaveSubscribeAction(printerSettingPresenter, list);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        this.printerSettingPresenter.scanIpsOnSubscribe(this.list, (Subscriber) obj);
    }
}
