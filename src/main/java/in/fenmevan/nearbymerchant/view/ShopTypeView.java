/*
 * Two-level shop-type picker contract: renders the current list, shows the first and second
 * navigation levels for a chosen entry, and can clear back to either level.
 */
package in.fenmevan.nearbymerchant.view;

import in.fenmevan.nearbymerchant.data.entity.register.ShopTypeEntity;
import in.fenmevan.nearbymerchant.parcelable.register.ShopTypeInfo;

import java.util.List;

public interface ShopTypeView extends BaseUiLogicView {
    void renderList(List<ShopTypeEntity.ShopTypesEntity> shopTypesEntities);
    void renderFirstNav(ShopTypeEntity.ShopTypesEntity shopTypeEntity);
    void renderSecondNav(ShopTypeEntity.ShopTypesEntity shopTypeEntity);
    void clearToFirstNav();
    void clearToSecondNav();

    /**
     * The final choice reaches the host as a ShopTypeInfo.
     */
    public interface InteractionListener extends Interaction {
        public void onChooseShopType(ShopTypeInfo shopTypeInfo);
    }
}
