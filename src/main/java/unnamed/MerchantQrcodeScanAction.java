/*
 * Subscribe step that calls MerchantQrcodeScanPresenter.saveQrcodeFor with the bound presenter and
 * the new subscriber each time the Observable is subscribed. What is emitted, and when the stream
 * completes, is left to that method.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.MerchantQrcodeScanPresenter;

import rx.Observable;
import rx.Subscriber;

public final class MerchantQrcodeScanAction implements Observable.OnSubscribe {
    private final MerchantQrcodeScanPresenter merchantQrcodeScanPresenter;

    private MerchantQrcodeScanAction(MerchantQrcodeScanPresenter merchantQrcodeScanPresenter) {
        this.merchantQrcodeScanPresenter = merchantQrcodeScanPresenter;
    }

    public static Observable.OnSubscribe create(MerchantQrcodeScanPresenter merchantQrcodeScanPresenter) {
        return new MerchantQrcodeScanAction(merchantQrcodeScanPresenter);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        // Runs on the subscribing thread unless subscribeOn moves the subscription elsewhere.
        MerchantQrcodeScanPresenter.saveQrcodeFor(this.merchantQrcodeScanPresenter, (Subscriber) obj);
    }
}
