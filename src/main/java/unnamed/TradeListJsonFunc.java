/*
 * Each create call makes a new instance bound to one TradeListPresenter. Items must be org.json
 * JSONArray; any other type fails the cast in call and surfaces through onError inside an Rx map.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;


import org.json.JSONArray;

import rx.functions.Func1;

/**
 * Rx map step that holds one presenter and forwards each JSONArray to toTradeGroupModels.
 */
public final class TradeListJsonFunc implements Func1 {
    private final TradeListPresenter presenter;

    private TradeListJsonFunc(TradeListPresenter tradeListPresenter) {
        this.presenter = tradeListPresenter;
    }

    public static Func1 create(TradeListPresenter tradeListPresenter) {
        return new TradeListJsonFunc(tradeListPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toTradeGroupModels((JSONArray) obj);
    }
}
