/*
 * OnSubscribe that, on each subscription, hands the list and int captured in create, plus the new
 * Subscriber, to the static TradeListPresenter.emitCustomerIds.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class TradeListSubscribe implements Observable.OnSubscribe {
    private final List list;
    private final int i;

    private TradeListSubscribe(List list, int i) {
        this.list = list;
        this.i = i;
    }

    public static Observable.OnSubscribe create(List list, int i) {
        return new TradeListSubscribe(list, i);
    }

    @Override
    public void call(Object obj) {
        // Runs once per subscriber, so subscribing twice calls emitCustomerIds twice with the same
        // list.
        TradeListPresenter.emitCustomerIds(this.list, this.i, (Subscriber) obj);
    }
}
