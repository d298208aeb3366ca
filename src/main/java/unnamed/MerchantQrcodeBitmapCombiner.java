/*
 * Two-input combiner for RxJava operators such as zip. It passes two Bitmaps, with the bound
 * presenter, to the static MerchantQrcodeScanPresenter.composeBitmapFor and emits the result.
 */
package unnamed;

import android.graphics.Bitmap;

import in.fenmevan.nearbymerchant.presenter.MerchantQrcodeScanPresenter;

import rx.functions.Func2;

public final class MerchantQrcodeBitmapCombiner implements Func2 {
    private final MerchantQrcodeScanPresenter merchantQrcodeScanPresenter;

    private MerchantQrcodeBitmapCombiner(MerchantQrcodeScanPresenter merchantQrcodeScanPresenter) {
        this.merchantQrcodeScanPresenter = merchantQrcodeScanPresenter;
    }

    public static Func2 create(MerchantQrcodeScanPresenter merchantQrcodeScanPresenter) {
        return new MerchantQrcodeBitmapCombiner(merchantQrcodeScanPresenter);
    }

    @Override // rx.functions.Func2
    public Object call(Object first, Object second) {
        // The order of the two sources decides which Bitmap is first and which is second, so
        // swapping the sources swaps the arguments to composeBitmapFor.
        return MerchantQrcodeScanPresenter.composeBitmapFor(this.merchantQrcodeScanPresenter, (Bitmap) first, (Bitmap) second);
    }
}
