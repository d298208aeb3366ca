/*
 * Stateless Func1 that converts each TimeEntity through the static
 * PayRefundDetailPresenter.parseServerTime. No presenter instance is needed, so create returns one
 * shared instance.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.presenter.pay.PayRefundDetailPresenter;


import rx.functions.Func1;

public final class RefundDetailTimeFunc implements Func1 {
    private static final RefundDetailTimeFunc INSTANCE = new RefundDetailTimeFunc();

    private RefundDetailTimeFunc() {
    }

    public static Func1 create() {
        return INSTANCE;
    }

    @Override
    public Object call(Object obj) {
        return PayRefundDetailPresenter.parseServerTime((TimeEntity) obj);
    }
}
