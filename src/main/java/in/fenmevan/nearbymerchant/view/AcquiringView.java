/*
 * Declares what a presenter can do to the payment-collection screen: shake the amount input, fill
 * pay buttons and further pay types from prebuilt views, and open scan or QR-code payment for an
 * order.
 */
package in.fenmevan.nearbymerchant.view;

import android.view.View;

import in.fenmevan.nearbymerchant.common.CashCollectionType;

import java.util.List;

public interface AcquiringView {
    void shakeMoneyInputView();

    void renderPayBtn(List<View> views);

    void renderMorePayTypeList(List<View> views);

    void hideMorePayTypeList();

    void showToast(String msg);

    void showScanPayView(String orderId, CashCollectionType cashCollectionType);

    void showQrcodePayView(String orderId, CashCollectionType cashCollectionType);

    void showNetErrorDialog();
}
