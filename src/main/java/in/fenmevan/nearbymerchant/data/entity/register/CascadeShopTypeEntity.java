/*
 * Reuses ShopTypeEntity's node type, so each entry may hold its children in shoptypes.
 */
package in.fenmevan.nearbymerchant.data.entity.register;

import java.util.List;

/**
 * Shop types as a tree.
 */
public class CascadeShopTypeEntity {

    private List<ShopTypeEntity.ShopTypesEntity> shop_types;

    public List<ShopTypeEntity.ShopTypesEntity> getShop_types() {
        return shop_types;
    }
}
