/*
 * The presenter switches the screen between its list, empty and sort states with paired show and
 * hide methods, passes a row holder to onStartDrag to begin dragging it, asks through a dialog
 * whether to save the new order, and tells the host about type changes through
 * InteractionListener.
 */
package in.fenmevan.nearbymerchant.view.goods;

import android.support.v7.widget.RecyclerView;

import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.view.BaseUiLogicView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

/**
 * Goods type management screen: the type list, its sort mode with its own bottom menu, and the
 * dialog that names a new or renamed type.
 */
public interface GoodsTypeView extends BaseUiLogicView {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void renderGoodsTypeList(List<GoodsTypeModel> list);

    /**
     * True renders the rows in their sortable layout, false in the normal one.
     */
    void renderGoodsTypeListAsSortLayout(boolean sort);

    void hideBottomMenu();

    void showBottomMenu();

    void showSortBottomMenu();

    void hideSortBottomMenu();

    void showEmptyLayout();

    void hideEmptyLayout();

    void hideTypeList();

    void showTypeList();

    void showCreateNewTypeDialog(String goodsType, String title);

    void hideCreateNewTypeDialog();

    void showSortSaveDialog();

    /**
     * Stops only the refresh layout's spinner; the list itself is left as it is.
     */
    void stopRefreshLayoutProgress();

    interface InteractionListener extends Interaction {
        /**
         * Shows the goods list tab after the given delay in milliseconds.
         */
        void changeTabToGoodsList(long delay);

        /**
         * The types changed, so the goods list tab loads them again.
         */
        void notifyGoodsListRefresh();
    }
}
