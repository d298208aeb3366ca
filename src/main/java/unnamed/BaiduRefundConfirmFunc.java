/*
 * Adapts PayRefundConfirmPresenter.toBaiduRefundResult to an RxJava Func1, so a stream of
 * BaiduRefundEntity values is mapped through the presenter captured in create.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.BaiduRefundEntity;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundConfirmPresenter;


import rx.functions.Func1;

public final class BaiduRefundConfirmFunc implements Func1 {
    private final PayRefundConfirmPresenter presenter;

    private BaiduRefundConfirmFunc(PayRefundConfirmPresenter payRefundConfirmPresenter) {
        this.presenter = payRefundConfirmPresenter;
    }

    public static Func1 create(PayRefundConfirmPresenter payRefundConfirmPresenter) {
        return new BaiduRefundConfirmFunc(payRefundConfirmPresenter);
    }

    @Override
    public Object call(Object obj) {
        // The raw Func1 takes Object, so any other item type throws ClassCastException here.
        return this.presenter.toBaiduRefundResult((BaiduRefundEntity) obj);
    }
}
