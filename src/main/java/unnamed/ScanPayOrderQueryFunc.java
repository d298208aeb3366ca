/*
 * Raw Func1 bound to one ScanPayPresenter: each value is cast to OrderQueryEntity and turned into
 * a trade model by the presenter's toTradeModel.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.OrderQueryEntity;
import in.fenmevan.nearbymerchant.presenter.pay.scan.ScanPayPresenter;

import rx.functions.Func1;

public final class ScanPayOrderQueryFunc implements Func1 {
    private final ScanPayPresenter presenter;

    private ScanPayOrderQueryFunc(ScanPayPresenter presenter) {
        this.presenter = presenter;
    }

    public static Func1 create(ScanPayPresenter presenter) {
        return new ScanPayOrderQueryFunc(presenter);
    }

    @Override
    public Object call(Object queryEntity) {
        // The cast sets which toTradeModel the call resolves to at compile time.
        // ScanPaySwipeOrderFunc calls the same name with a SwipeOrderEntity.
        return presenter.toTradeModel((OrderQueryEntity) queryEntity);
    }
}
