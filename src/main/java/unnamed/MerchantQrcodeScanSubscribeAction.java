/*
 * Subscribe step holding a presenter and two strings. On each subscription it forwards them in
 * order, with the subscriber, to MerchantQrcodeScanPresenter.decodeBackgroundFor.
 * MerchantQrcodeScanAction differs: it calls saveQrcodeFor and passes no strings.
 */
package unnamed;

import in.fenmevan.nearbymerchant.presenter.MerchantQrcodeScanPresenter;

import rx.Observable;
import rx.Subscriber;

public final class MerchantQrcodeScanSubscribeAction implements Observable.OnSubscribe {
    private final MerchantQrcodeScanPresenter merchantQrcodeScanPresenter;
    /**
     * first and second keep the argument order given to create and are passed on in that order, so
     * swapping them at create swaps them in the call.
     */
    private final String first;
    private final String second;

    private MerchantQrcodeScanSubscribeAction(MerchantQrcodeScanPresenter merchantQrcodeScanPresenter, String first, String second) {
        this.merchantQrcodeScanPresenter = merchantQrcodeScanPresenter;
        this.first = first;
        this.second = second;
    }

    public static Observable.OnSubscribe create(MerchantQrcodeScanPresenter merchantQrcodeScanPresenter, String first, String second) {
        return new MerchantQrcodeScanSubscribeAction(merchantQrcodeScanPresenter, first, second);
    }

    @Override // rx.functions.Action1
    public void call(Object obj) {
        MerchantQrcodeScanPresenter.decodeBackgroundFor(this.merchantQrcodeScanPresenter, this.first, this.second, (Subscriber) obj);
    }
}
