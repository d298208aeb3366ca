/*
 * Subscribe step holding a presenter and an IPrinter. On each subscription both go, with the
 * subscriber, to the static PayResultPresenter.startPrint, so one Observable reuses one printer
 * across all its subscriptions.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.PayResultPresenter;
import in.fenmevan.nearbymerchant.print.IPrinter;

import rx.Observable;
import rx.Subscriber;

public final class PayResultPrintSubscribeAction implements Observable.OnSubscribe {
    private final PayResultPresenter payResultPresenter;
    /**
     * Fixed at creation, so printing to a different printer needs a new action and a new
     * Observable.
     */
    private final IPrinter printer;

    private PayResultPrintSubscribeAction(PayResultPresenter payResultPresenter, IPrinter printer) {
        this.payResultPresenter = payResultPresenter;
        this.printer = printer;
    }

    public static Observable.OnSubscribe create(PayResultPresenter payResultPresenter, IPrinter printer) {
        return new PayResultPrintSubscribeAction(payResultPresenter, printer);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        PayResultPresenter.startPrint(this.payResultPresenter, this.printer, (Subscriber) obj);
    }
}
