/*
 * Each create call returns a new instance bound to its presenter, which is never replaced. The
 * emitted item must be a PurchaseHistoryEntity; any other type fails the cast in call, and inside
 * an Rx map that surfaces as an error to the subscriber.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.member.PurchaseHistoryEntity;
import in.fenmevan.nearbymerchant.presenter.member.PurchaseHistoryPresenter;


import rx.functions.Func1;

/**
 * Rx map step that holds one presenter and forwards each purchase-history entity to toModels.
 */
public final class PurchaseHistoryFunc implements Func1 {
    private final PurchaseHistoryPresenter presenter;

    private PurchaseHistoryFunc(PurchaseHistoryPresenter purchaseHistoryPresenter) {
        this.presenter = purchaseHistoryPresenter;
    }

    public static Func1 create(PurchaseHistoryPresenter purchaseHistoryPresenter) {
        return new PurchaseHistoryFunc(purchaseHistoryPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toModels((PurchaseHistoryEntity) obj);
    }
}
