/*
 * The whole result page is rendered from one RefundResultModel.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.pay.RefundResultModel;

/**
 * The refund's result page.
 */
public interface PayRefundResultView extends BaseUiLogicView {

    void renderDetail(RefundResultModel refundResultModel);
}
