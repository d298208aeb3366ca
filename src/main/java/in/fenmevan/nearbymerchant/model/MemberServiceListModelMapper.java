/*
 * Copies the code, the services and the price list of one goods entry into a new
 * MemberServiceListModel.
 */
package in.fenmevan.nearbymerchant.model;

import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceListEntity;

/**
 * The recharge list shows the first goods the back end offers.
 */
public class MemberServiceListModelMapper {

    public static MemberServiceListModel transfer(MemberServiceListEntity entity) {
        // Needs a non-null entity with a non-null, non-empty goods list; an empty list makes
        // get(0) throw IndexOutOfBoundsException.
        MemberServiceListEntity.GoodsBean goods = entity.getGoods().get(0);
        MemberServiceListModel model = new MemberServiceListModel();
        model.setGoodsCode(goods.getCode());
        model.setServices(goods.getServices());
        model.setPrices(goods.getPrice());
        return model;
    }
}
