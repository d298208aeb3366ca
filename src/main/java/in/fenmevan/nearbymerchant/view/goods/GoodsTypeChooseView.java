/*
 * A pull-to-refresh list of GoodsTypeModel rendered in one call; its listener declares nothing
 * beyond Interaction, which marks the host that takes the choice.
 */
package in.fenmevan.nearbymerchant.view.goods;

import in.fenmevan.nearbymerchant.model.goods.GoodsTypeModel;
import in.fenmevan.nearbymerchant.view.BaseListView;
import in.fenmevan.nearbymerchant.view.Interaction;

import java.util.List;

/**
 * List of the shop's goods types to choose one from.
 */
public interface GoodsTypeChooseView extends BaseListView {
    void renderTypeList(List<GoodsTypeModel> list);

    /**
     * The host gets the chosen type as its result and closes.
     */
    interface InteractionListener extends Interaction {
    }
}
