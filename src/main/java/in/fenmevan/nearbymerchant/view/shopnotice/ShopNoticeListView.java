/*
 * Drives the shop notice list: renderList fills it, a created notice is added on its own, the
 * summary arrives as a model, the create button is enabled or disabled, and a tip dialog shows
 * given text.
 */
package in.fenmevan.nearbymerchant.view.shopnotice;

import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeItemModel;
import in.fenmevan.nearbymerchant.model.shopnotice.ShopNoticeSummaryModel;
import in.fenmevan.nearbymerchant.view.BaseListView;

import java.util.List;

public interface ShopNoticeListView extends BaseListView {

    void renderList(List<ShopNoticeItemModel> shopNoticeItemModelList);

    /**
     * Puts a just created notice on top of the list.
     */
    void addSingleMarketModel(ShopNoticeItemModel shopNoticeItemModel);

    void renderSummary(ShopNoticeSummaryModel shopNoticeSummaryModel);

    void renderCreateBtnState(boolean enable);

    void showTipDialog(String content);
}
