/*
 * Renders the whole detail from one CouponDetailModel and opens the confirm dialog for stopping
 * the activity.
 */
package in.fenmevan.nearbymerchant.view.coupon;

import in.fenmevan.nearbymerchant.model.coupon.CouponDetailModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

/**
 * One coupon activity's figures, with ending it while it runs.
 */
public interface CouponDetailInfoView extends BaseUiLogicView {
    void renderDetail(CouponDetailModel model);

    void showStopActivityDialog();
}
