/*
 * Each create call builds a separate instance bound to one PayRefundConfirmPresenter, which is
 * never replaced. Items must be RefundEntity; any other type throws ClassCastException in call,
 * which an Rx map passes on as onError.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.RefundEntity;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundConfirmPresenter;


import rx.functions.Func1;

/**
 * Rx map step that holds one presenter and forwards each RefundEntity to toRefundResult.
 */
public final class RefundConfirmFunc implements Func1 {
    private final PayRefundConfirmPresenter presenter;

    private RefundConfirmFunc(PayRefundConfirmPresenter payRefundConfirmPresenter) {
        this.presenter = payRefundConfirmPresenter;
    }

    public static Func1 create(PayRefundConfirmPresenter payRefundConfirmPresenter) {
        return new RefundConfirmFunc(payRefundConfirmPresenter);
    }

    @Override
    public Object call(Object obj) {
        return this.presenter.toRefundResult((RefundEntity) obj);
    }
}
