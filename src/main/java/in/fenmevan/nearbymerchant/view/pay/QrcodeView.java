/*
 * Declares the QR code payment screen contract: a guide layout, initial sizing with the QR string,
 * a header, bitmap display, and paired retry and loading states. Its listener re-declares
 * finishActivity and adds switching pay type and opening the pay result.
 */
package in.fenmevan.nearbymerchant.view.pay;

import android.graphics.Bitmap;

import in.fenmevan.nearbymerchant.model.TradeModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

public interface QrcodeView extends BaseUiLogicView {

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

    interface InteractionListener extends Interaction {
        @Override
        void finishActivity();

        void changePayType();

        void goToPayResultActivity(boolean isSuccess, TradeModel tradeModel);
    }
}
