/*
 * Shared stateless Func1 over raw types: each emitted Observable goes to
 * QrcodePresenter.delayTwoSeconds, and the observable it returns is emitted. The source must
 * therefore emit Observable values.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.pay.qrcode.QrcodePresenter;

import rx.Observable;
import rx.functions.Func1;

public final class QrcodeObservableFunc implements Func1 {
    private static final QrcodeObservableFunc INSTANCE = new QrcodeObservableFunc();

    private QrcodeObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object orderQueryEntityObservable) {
        return QrcodePresenter.delayTwoSeconds((Observable) orderQueryEntityObservable);
    }
}
