/*
 * The presenter sets the title, renders either the success layout from a PayResultModel or the
 * failure layout with the original amount and status text, and shows or hides the customer card.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.pay.PayCustomerModel;
import in.fenmevan.nearbymerchant.model.pay.PayResultModel;

/**
 * The pay result page: the trade's amounts on success or the reason on failure, and the paying
 * customer's card.
 */
public interface PayResultView extends BaseUiLogicView {

    void renderHeaderTitle(String title);

    void renderPaySuccess(PayResultModel model);

    void renderPayFail(String originPayMoney, String tradeStatusInfo);

    void renderCustomerView(PayCustomerModel customerModel);

    void hideCustomerInfoLayout();
}
