/*
 * Holds the create permission and the row list. SpecialSaleModelMapper.transfer always sets a new
 * list, which may be empty. A model built any other way keeps a null list until setItemModels is
 * called.
 */
package in.fenmevan.nearbymerchant.model.specialsale;

import java.util.List;

/**
 * One page of special sales, and whether a new one may be created.
 */
public class SpecialSaleListModel {

    private boolean allowCreate;
    private List<SpecialSaleItemModel> itemModels;

    public boolean isAllowCreate() {
        return allowCreate;
    }

    public void setAllowCreate(boolean allowCreate) {
        this.allowCreate = allowCreate;
    }

    public List<SpecialSaleItemModel> getItemModels() {
        return itemModels;
    }

    public void setItemModels(List<SpecialSaleItemModel> itemModels) {
        this.itemModels = itemModels;
    }
}
