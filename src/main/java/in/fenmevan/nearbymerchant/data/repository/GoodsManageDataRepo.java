package in.fenmevan.nearbymerchant.data.repository;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsEditRequest;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsSortRequest;

import rx.Observable;

/**
 * Goods and goods-type calls for a shop, each returned as an Observable. Visibility of a type is
 * passed two ways: updateGoodsType takes is_show as a String, while goodsTypeAvailable takes a
 * boolean. addNewGoods and updateGoods share GoodsEditRequest. sortGoodsList takes a whole request
 * object, while resortGoodsTypeList takes a plain id array.
 */
public interface GoodsManageDataRepo {
    /**
     * 商品类别
     *
     * @param shop_id
     * @return
     */
    Observable<GoodsTypeListEntity> goodsTypeList(String shop_id, boolean all_available);

    /**
     * 商品类别排序
     *
     * @param gtype_list
     * @return
     */
    Observable<Boolean> resortGoodsTypeList(String[] gtype_list);

    /**
     * 新增商品类别
     *
     * @param shop_id
     * @param gtype_name
     * @param gtype_remark
     * @return
     */
    Observable<Boolean> addGoodsType(String shop_id, String gtype_name, String gtype_remark);

    /**
     * 更新商品类别信息
     *
     * @param gtype_id
     * @param gtype_name
     * @param gtype_remark
     * @param shop_id
     * @param is_show
     * @return
     */
    Observable<Boolean> updateGoodsType(String gtype_id, String gtype_name, String gtype_remark, String shop_id, String is_show);

    /**
     * 商品类别去激活
     *
     * @param gtype_id
     * @param available
     * @return
     */
    Observable<Boolean> goodsTypeAvailable(String gtype_id, boolean available);


    /**
     * 商品列表
     *
     * @param shop_id
     * @return
     */
    Observable<GoodsListEntity> goodsList(String shop_id, String gtype_id);

    /**
     * 商品排序
     *
     * @param sortRequest
     * @return
     */
    Observable<Boolean> sortGoodsList(GoodsSortRequest sortRequest);

    /**
     * 新增商品
     *
     * @param goodsEditRequest
     * @return
     */
    Observable<Boolean> addNewGoods(GoodsEditRequest goodsEditRequest);

    /**
     * 更新商品信息
     *
     * @param goodsEditRequest
     * @return
     */
    Observable<Boolean> updateGoods(GoodsEditRequest goodsEditRequest);

    /**
     * 商品可购买性更新
     *
     * @param pro_id
     * @param available
     * @return
     */
    Observable<Boolean> goodsAvailable(String pro_id, boolean available);

}
