/*
 * Raw Func1 bound to one ScanPayPresenter: each value is cast to SwipeOrderEntity and turned into
 * a trade model by the presenter's toTradeModel.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.presenter.pay.scan.ScanPayPresenter;

import rx.functions.Func1;

public final class ScanPaySwipeOrderFunc implements Func1 {
    private final ScanPayPresenter presenter;

    private ScanPaySwipeOrderFunc(ScanPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(ScanPayPresenter presenter) {
        return new ScanPaySwipeOrderFunc(presenter);
    }

    @Override
    public Object call(Object swipeOrderEntity) {
        // The cast sets which toTradeModel the call resolves to at compile time.
        // ScanPayOrderQueryFunc calls the same name with an OrderQueryEntity.
        return presenter.toTradeModel((SwipeOrderEntity) swipeOrderEntity);
    }
}
