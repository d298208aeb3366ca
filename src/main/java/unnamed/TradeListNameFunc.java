/*
 * Func1 that hands each emitted String to queryTxMore on the TradeListPresenter captured in
 * create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;


import rx.functions.Func1;

public final class TradeListNameFunc implements Func1 {
    private final TradeListPresenter presenter;

    private TradeListNameFunc(TradeListPresenter tradeListPresenter) {
        this.presenter = tradeListPresenter;
    }

    public static Func1 create(TradeListPresenter tradeListPresenter) {
        return new TradeListNameFunc(tradeListPresenter);
    }

    @Override
    public Object call(Object obj) {
        // Whatever queryTxMore returns becomes this step's output; a non-String item fails the
        // cast.
        return this.presenter.queryTxMore((String) obj);
    }
}
