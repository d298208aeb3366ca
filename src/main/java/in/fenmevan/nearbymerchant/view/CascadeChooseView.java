/*
 * Two-level picker contract: a group list, and for a chosen group position its child list.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.model.ShopTypeModel;

import java.util.List;

public interface CascadeChooseView extends BaseUiLogicView {
    public void renderHeaderTitle(String title);
    public void renderChildDataList(List<String> data, int postion);
    public void renderGroupDataList(List<String> data);

    /**
     * The host gets the outcome as a ShopTypeModel, a closing request or a load-error message.
     */
    public interface InteractionListener extends Interaction {
        public void finishCascadeChooseFragment();
        public void onCascadeChooseFragmentLoadDataError(String errMsg);
        public void onCascadeChoose(ShopTypeModel shopTypeModel);
    }
}
