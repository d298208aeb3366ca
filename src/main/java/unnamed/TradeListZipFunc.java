/*
 * Func2 for zip that passes a TradeListModel and a List to buildComplexMode on the presenter
 * captured in create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.TradeListModel;
import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;

import java.util.List;

import rx.functions.Func2;

public final class TradeListZipFunc implements Func2 {
    private final TradeListPresenter presenter;

    private TradeListZipFunc(TradeListPresenter tradeListPresenter) {
        this.presenter = tradeListPresenter;
    }

    public static Func2 create(TradeListPresenter tradeListPresenter) {
        return new TradeListZipFunc(tradeListPresenter);
    }

    @Override
    public Object call(Object obj, Object obj2) {
        // The first zipped source must emit TradeListModel and the second List; swapped sources
        // fail the casts.
        return this.presenter.buildComplexMode((TradeListModel) obj, (List) obj2);
    }
}
