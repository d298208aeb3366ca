/*
 * Shared stateless Func1 over raw types: each emitted Observable goes to
 * ScanPayPresenter.delayTwoSeconds, and the observable it returns is emitted, so any other value
 * type fails the cast.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.pay.scan.ScanPayPresenter;

import rx.Observable;
import rx.functions.Func1;

public final class ScanPayObservableFunc implements Func1 {
    private static final ScanPayObservableFunc INSTANCE = new ScanPayObservableFunc();

    private ScanPayObservableFunc() {
    }

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object observable) {
        return ScanPayPresenter.delayTwoSeconds((Observable) observable);
    }
}
