/*
 * Payment and refund detail contract: renders a TradeModel, then a refundable state with an
 * amount, an already-refunded state or an already-settled state.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.TradeModel;

public interface PayRefundDetailView extends BaseUiLogicView {
    void renderOrderDetail(TradeModel tradeModel);

    void renderCanRefund(boolean refund, CharSequence amount);

    void renderAlreadyRefund();

    void renderAlreadyClearMoney(CharSequence refund);
}
