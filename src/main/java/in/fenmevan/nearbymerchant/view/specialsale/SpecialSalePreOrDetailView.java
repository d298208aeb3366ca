/*
 * Drives one page that serves as both a sale's preview and its detail. It shows or hides the
 * create button and the more menu with its actions, and it renders the sale into a web page. It
 * can also show the share button and a create-success dialog.
 */
package in.fenmevan.nearbymerchant.view.specialsale;

import com.cyrabex.essential.model.ListIconTextModel;

import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;

import java.util.List;

public interface SpecialSalePreOrDetailView extends BaseUiLogicView {

    void setCreateBtnVisible(boolean visible);

    /**
     * Shows the sale in the preview page, as a new page or by reloading the shown one.
     */
    void renderWebPage(SpecialSaleModel model, String pageTitle, boolean isReload);

    void setMoreBtnVisible(boolean visible, List<ListIconTextModel> actions);

    void showShareBtn();

    void showCreateSuccessDialog(String title);
}
