/*
 * Holds one page of notice rows plus the create permission, both filled through setters. The list
 * is kept as the reference passed in and stays null until setMarketItemModels is called.
 */
package in.fenmevan.nearbymerchant.model.shopnotice;

import java.util.List;

/**
 * One page of shop notices, and whether a new one may be created.
 */
public class ShopNoticeListModel {

    private boolean allowCreate;
    private List<ShopNoticeItemModel> marketItemModels;

    public boolean isAllowCreate() {
        return allowCreate;
    }

    public void setAllowCreate(boolean allowCreate) {
        this.allowCreate = allowCreate;
    }

    public List<ShopNoticeItemModel> getMarketItemModels() {
        return marketItemModels;
    }

    public void setMarketItemModels(List<ShopNoticeItemModel> marketItemModels) {
        this.marketItemModels = marketItemModels;
    }
}
