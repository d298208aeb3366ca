/*
 * Variant of the QR code payment contract that extends nothing. It therefore declares its own
 * toast, loading, error, delayed finish and close calls. It also moves the pay type switch and the
 * result navigation from a listener into the view itself.
 */
package in.fenmevan.nearbymerchant.view.pay;

import android.graphics.Bitmap;

import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.model.TradeModel;

public interface QrcodeView_New {

    /**
     * 显示引导界面
     */
    void showGuideLayout();

    /**
     * 隐藏引导界面
     */
    void hideGuideLayout();

    void initRender(int topHeight, int bottomHeight, int width, String qrcode);

    void renderHeader(String title);

    void showQrCodeWithBitmap(Bitmap bitmap);

    void showQrCodeRetry();

    void hideQrCodeRetry();

    void showQrCodeLoading();

    void hideQrCodeLoading();

    void clearQrcodeBitmap();

    /**
     * Switches to scan payment, passing the error code and the CashCollectionType to the view.
     */
    void changeToScanPayType(final String errorCode, final CashCollectionType cashCollectionType);

    void goToPayResultActivity(boolean isSuccess, TradeModel tradeModel);

    void showToast(String message);

    void showLoading(String message);

    void hideLoading();

    void showError(String message);

    void finishActivityDelay(int delay);

    void closePage();
}
