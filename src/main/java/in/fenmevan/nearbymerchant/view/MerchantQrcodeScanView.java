/*
 * The presenter hands over the drawn poster bitmap and the image view height it computed.
 */
package in.fenmevan.nearbymerchant.view;

import android.graphics.Bitmap;

/**
 * The merchant's collection QR code poster.
 */
public interface MerchantQrcodeScanView extends BaseUiLogicView {
    void onDrawQrcodeView(Bitmap bitmap);

    /**
     * @param imageViewHeight in pixels
     */
    void setQrcodeImageViewHeight(int imageViewHeight);
}
