/*
 * List screen contract whose host listener handles a tapped item, passed as a GoodsModel, and the
 * add-goods action.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.manage.GoodsModel;

import unnamed.ListUiView;

public interface FoodManageListView<T> extends ListUiView<T> {

    interface FoodManageListener {
        void onListItemClick(GoodsModel model);

        void onAddGoodsClick();
    }
}
