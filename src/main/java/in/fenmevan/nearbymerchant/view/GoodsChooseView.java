/*
 * List screen contract whose host listener receives the FoodInfo.Info entry tapped in the list.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;

import unnamed.ListUiView;

public interface GoodsChooseView<T> extends ListUiView<T> {
    interface InteractionListener {
        void onGoodChooseListItemClick(FoodInfo.Info info);
    }
}
