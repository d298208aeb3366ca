/*
 * Declares the contract for a goods edit screen: the type name and header, a specification list
 * with full, add and remove updates, showing or hiding the price section with its values, and
 * enabling or disabling save. Its listener adds nothing to Interaction.
 */
package in.fenmevan.nearbymerchant.view.goods;

import in.fenmevan.nearbymerchant.model.goods.GoodsSpecificationModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

public interface NewGoodsEditView extends BaseUiLogicView {

    void renderGoodsTypeName(String typeName);

    void renderSpecList(List<GoodsSpecificationModel> dataList);

    void renderSpecListAddNewItem(List<GoodsSpecificationModel> rawList);

    /**
     * Removal passes the list together with the affected position, not the removed item.
     */
    void renderRemoveSpecListItem(List<GoodsSpecificationModel> dataList,
                                  int position);

    void hidePricePartLayout();

    void showPricePartLayout();

    void renderUpdateOldLayout(String specification, String price, String cheapPrice, String stock);

    void renderPriceLayoutInfo(String originPrice, String cheapPrice);

    void enableSaveBtn();

    void unableSaveBtn();

    void renderTitle(String headerText);

    interface InteractionListener extends Interaction {

    }
}
