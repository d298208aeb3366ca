/*
 * Sent as the JSON body of sortGoodsList; list order is the new order, so the id at index 0
 * becomes the first goods of the type.
 */
package in.fenmevan.nearbymerchant.data.network.request.goods;

import java.util.List;

/**
 * The ids of all the goods of one type in their new order.
 */
public class GoodsSortRequest {
    private String cate_id;
    private List<String> goods;

    public GoodsSortRequest(String cateId, List<String> goods) {
        this.cate_id = cateId;
        this.goods = goods;
    }
}
