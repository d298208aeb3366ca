/*
 * OnSubscribe for Observable.create. Each subscription hands the stored printer and the new
 * Subscriber to PayRefundDetailPresenter.printTrade, so that method decides what is emitted and
 * when the stream ends. The presenter and printer are fixed when create builds this instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.pay.PayRefundDetailPresenter;
import in.fenmevan.nearbymerchant.print.IPrinter;


import rx.Observable;
import rx.Subscriber;

public final class RefundDetailPrintSubscribe implements Observable.OnSubscribe {
    private final PayRefundDetailPresenter presenter;
    /**
     * Passed to printTrade unchanged on every subscription.
     */
    private final IPrinter printer;

    private RefundDetailPrintSubscribe(PayRefundDetailPresenter payRefundDetailPresenter, IPrinter iPrinter) {
        this.presenter = payRefundDetailPresenter;
        this.printer = iPrinter;
    }

    public static Observable.OnSubscribe create(PayRefundDetailPresenter payRefundDetailPresenter, IPrinter iPrinter) {
        return new RefundDetailPrintSubscribe(payRefundDetailPresenter, iPrinter);
    }

    @Override
    public void call(Object obj) {
        // printTrade runs again for every subscriber, so subscribing twice runs it twice, once with
        // each subscriber.
        this.presenter.printTrade(this.printer, (Subscriber) obj);
    }
}
