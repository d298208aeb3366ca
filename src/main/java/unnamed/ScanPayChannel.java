/*
 * Contract for a scan-pay method: guide image, title, pay type code, a first-use flag to read then
 * clear, and swipe-order creation and cancellation.
 */
package unnamed;

import in.fenmevan.nearbymerchant.data.entity.pay.SwipeOrderEntity;
import in.fenmevan.nearbymerchant.model.pay.ScanOrderCloseModel;

import rx.Observable;

public interface ScanPayChannel {

    int getGuideImageRes();

    String getTitle();

    boolean isFirstUse();

    void markFirstUseDone();

    int getPayType();

    Observable<SwipeOrderEntity> createSwipeOrder(String signKey, String orderid);

    Observable<ScanOrderCloseModel> cancelOrder(String signKey, String orderId);
}
