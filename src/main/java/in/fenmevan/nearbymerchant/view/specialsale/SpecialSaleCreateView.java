/*
 * Drives the sale form, which the presenter also queries: it asks the view for validation and for
 * its upload view. It sets validity days and the date and time ranges as text, and sets the
 * quantity cap with its rule.
 */
package in.fenmevan.nearbymerchant.view.specialsale;

import in.fenmevan.nearbymerchant.ui.custom.upload.UploadImageView;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

public interface SpecialSaleCreateView extends BaseUiLogicView {

    /**
     * Shows whether the form is complete.
     */
    void setPreBtnState(boolean enable);

    /**
     * What is wrong with the form as filled in, or null.
     */
    String validateForm();

    UploadImageView getUploadView();

    void setValidateDays(String days);

    void setValidateDate(String dateRange);

    void setValidateTime(String timeRange);

    void setMaxQuantityCount(int maxCount, String rule);
}
