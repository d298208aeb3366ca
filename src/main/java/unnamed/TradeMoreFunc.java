/*
 * Func1 that passes the list and int captured in create, together with each TradeMoreEntity, to
 * the static TradeListPresenter.mergeUserInfo.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.TradeMoreEntity;
import in.fenmevan.nearbymerchant.presenter.pay.TradeListPresenter;

import java.util.List;

import rx.functions.Func1;

public final class TradeMoreFunc implements Func1 {
    private final List list;
    private final int i;

    private TradeMoreFunc(List list, int i) {
        this.list = list;
        this.i = i;
    }

    public static Func1 create(List list, int i) {
        return new TradeMoreFunc(list, i);
    }

    @Override
    public Object call(Object obj) {
        // The same list instance is handed over on every call; a non-TradeMoreEntity item fails
        // the cast.
        return TradeListPresenter.mergeUserInfo(this.list, this.i, (TradeMoreEntity) obj);
    }
}
