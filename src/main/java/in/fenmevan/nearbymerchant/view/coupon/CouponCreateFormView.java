/*
 * Declares what a coupon creation form screen must offer its logic layer: dialogs, a number
 * picker, header and money-mode rendering, a budget forecast, initial template data and the
 * confirm button state. A nested listener lets the form report cancel or preview to its host.
 */
package in.fenmevan.nearbymerchant.view.coupon;

import in.fenmevan.nearbymerchant.model.coupon.CouponCreateModel;
import in.fenmevan.nearbymerchant.model.coupon.CouponTemplateModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

public interface CouponCreateFormView extends BaseUiLogicView {
    void showTemplateTipDialog();

    void showNumberPicker();

    void renderHeaderTitle(String title);

    void renderRandomMoneyView();

    void renderConstantMoneyView();

    void renderRandomBudgetForecast(String forecast);

    void showTemplateTipView();

    void initViewData(CouponTemplateModel template, String type);

    void renderEnableConfirmBtn(boolean enable);

    /**
     * Host-side callbacks. Preview hands over the filled CouponCreateModel together with a type
     * string, the same kind of value initViewData takes.
     */
    interface InteractionListener extends Interaction {
        void onCreateCouponCancel();

        void onCreateCouponPreview(CouponCreateModel couponCreateModel, String type);
    }
}
