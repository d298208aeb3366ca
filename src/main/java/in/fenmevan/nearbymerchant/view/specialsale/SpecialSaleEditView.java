/*
 * Extends no base view, so the sale editor declares its own loading show and hide calls, a load
 * error message, the form fill and a toast.
 */
package in.fenmevan.nearbymerchant.view.specialsale;

import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;

public interface SpecialSaleEditView {

    void showLoadDetail();

    void hideLoadDetail();

    void loadErrorDetail(String message);

    /**
     * Fills the form with the sale being edited.
     */
    void initSpecialSaleView(SpecialSaleModel model);

    void showToast(String message);
}
