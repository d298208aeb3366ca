/*
 * Body of resortGoodsTypeList; cates stays null, and is therefore omitted, until setCates is
 * called.
 */
package in.fenmevan.nearbymerchant.data.network.request.goods;

import java.util.List;

/**
 * The ids of all the shop's goods types in their new order.
 */
public class GoodsTypeSortRequest {
    private List<String> cates;

    public void setCates(List<String> cates) {
        this.cates = cates;
    }
}
