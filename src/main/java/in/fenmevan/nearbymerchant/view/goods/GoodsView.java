/*
 * Declares what a goods management screen exposes to its logic layer: rendering categories, goods
 * and the chosen category, paired show and hide calls for empty, sold-out, list and bottom-menu
 * states, a sort mode with a save dialog, and stopping the refresh indicator. The listener asks
 * the host to switch to type management after a delay.
 */
package in.fenmevan.nearbymerchant.view.goods;

import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.model.goods.NewGoodsModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

public interface GoodsView extends BaseUiLogicView {
    void renderClassifyList(List<GoodsTypeModel> goodsTypeModels);

    void renderGoodsList(List<NewGoodsModel> list);
    void renderGoodsListAsSortType(boolean isSortType);

    void renderChoosedType(int choosedPosition);

    void showEmptyView();
    void hideEmptyView();

    void showGoodsListEmptyView();
    void hideGoodsListEmptyView();

    void showListLayout();

    void hideListLayout();

    void showSoldOutHintView();
    void hideSoldOutHintView();

    void showBottomMenu();

    void showBottomSortMenu();

    void hideBottomMenu();

    void hideBottomSortMenu();

    void showSortSaveDialog();

    void stopRefreshLayoutProgress();

    interface InteractionListener extends Interaction {
        /**
         * The delay is in milliseconds, as the parameter name says.
         */
        void changeToTypeManageTabDelay(long delayMillis);
    }
}
