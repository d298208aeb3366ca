/*
 * Declares a standalone scan-to-pay screen contract: animation and guide setup, the initial code
 * and title, switching to QR payment with an error code and collection type, opening the pay
 * result, tip text, spoken messages, and its own toast, loading, error and close calls.
 */
package in.fenmevan.nearbymerchant.view.pay;

import in.fenmevan.nearbymerchant.common.CashCollectionType;
import in.fenmevan.nearbymerchant.model.TradeModel;

public interface ScanPayView_New {

    void initAnimation();

    void showGuide(int screenHeight);

    void hideGuide();

    void initRender(String code, String title);

    void changeQrcodePay(final String errorCode, final CashCollectionType cashCollectionType);

    void goToPayResultActivity(boolean isSuccess, TradeModel tradeModel);

    void setPayTip(final String tip);

    void speakMsg(String msg);

    void setChangeBtnVisible(boolean isVisible);

    void showToast(String message);

    void showLoading(String message);

    void hideLoading();

    void showError(String message);

    void displayFrameworkBugMessageAndExit();

    void closePage();
}
