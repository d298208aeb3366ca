/*
 * A new instance is built on each create call and keeps the given TradeListPresenter. Items must
 * be TradeListEntity; any other type throws ClassCastException in call, which an Rx map delivers
 * to the subscriber as an error.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.TradeListEntity;
import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;


import rx.functions.Func1;

/**
 * Rx map step that holds one presenter and forwards each TradeListEntity to toTradeListModel.
 */
public final class TradeListEntityFunc implements Func1 {
    private final TradeListPresenter presenter;

    private TradeListEntityFunc(TradeListPresenter tradeListPresenter) {
        this.presenter = tradeListPresenter;
    }

    public static Func1 create(TradeListPresenter tradeListPresenter) {
        return new TradeListEntityFunc(tradeListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toTradeListModel((TradeListEntity) obj);
    }
}
