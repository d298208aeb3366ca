/*
 * Drives the special sale list: renderList fills it, a created sale is added on its own, the
 * summary is two texts, the create button is enabled or disabled, and a tip dialog shows given
 * text.
 */
package in.fenmevan.nearbymerchant.view.specialsale;

import in.fenmevan.nearbymerchant.model.specialsale.SpecialSaleItemModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

public interface SpecialSaleListView extends BaseListView {

    void renderList(List<SpecialSaleItemModel> itemModels);

    /**
     * Puts a just created sale on top of the list.
     */
    void addSingleMarketModel(SpecialSaleItemModel itemModel);

    void renderCreateBtnState(boolean enable);

    void renderSummary(String leftText, String rightText);

    void showTipDialog(String content);
}
