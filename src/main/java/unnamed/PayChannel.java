/*
 * Contract for an amount-based pay method: resource ids and preference keys for its screen, plus
 * order creation by amount and cancellation by order id and reason, both as RxJava observables.
 */
package unnamed;

import in.fenmevan.nearbymerchant.model.pay.CancelOrderModel;
import in.fenmevan.nearbymerchant.model.pay.CreateOrderModel;

import rx.Observable;

public interface PayChannel {
    int getLogoRes();

    int getTitleRes();

    int getPayType();

    String getPayTypeKey();

    int getTipRes();

    int getGuideImageRes();

    int getMaskRes();

    String getFirstUseKey();

    Observable<CreateOrderModel> createOrder(String amount);

    Observable<CancelOrderModel> cancelOrder(String orderId, String reason);
}
