/*
 * Map step that converts each PayCustomerInfoEntity through the static
 * PayResultPresenter.transferCustomer for the bound presenter and emits the result.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.PayCustomerInfoEntity;
import in.fenmevan.nearbymerchant.presenter.PayResultPresenter;

import rx.functions.Func1;

public final class PayResultCustomerMapper implements Func1 {
    private final PayResultPresenter payResultPresenter;

    private PayResultCustomerMapper(PayResultPresenter payResultPresenter) {
        this.payResultPresenter = payResultPresenter;
    }

    public static Func1 create(PayResultPresenter payResultPresenter) {
        return new PayResultCustomerMapper(payResultPresenter);
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        // A null entity passes the cast and is handed to transferCustomer unchanged.
        return PayResultPresenter.transferCustomer(this.payResultPresenter, (PayCustomerInfoEntity) obj);
    }
}
