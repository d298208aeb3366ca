/*
 * Retrofit interface for the goods screens. Types are added, updated, switched on or off with form
 * fields, while goods edits and both sort calls send a JSON body. Methods block and return the
 * envelope; the changing calls use the raw ResponseDataWrapper, so data comes back as untyped Gson
 * maps.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.goods.GoodsListEntity;
import in.fenmevan.nearbymerchant.data.entity.goods.GoodsTypeListEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsEditRequest;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsSortRequest;
import in.fenmevan.nearbymerchant.data.network.request.goods.GoodsTypeSortRequest;

import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The shop's goods for food ordering: goods types and the goods of each type, with their order and
 * whether they are sold. Amounts are in fen; a status is "1" for sold, "0" for sold out.
 */
public interface GoodsManageService {

    /**
     * Lists the types of the shop given as shop_id; goodsList then takes one type's id as cate_id.
     */
    @GET("/mchnt/goods/cate/list")
    ResponseDataWrapper<GoodsTypeListEntity> goodsTypeList(@Query("shop_id") String storeId);

    @FormUrlEncoded
    @POST("/mchnt/goods/cate/add")
    ResponseDataWrapper addGoodsType(@Field("shop_id") String storeId,
                                     @Field("is_show") String isShow,
                                     @Field("remark") String remark,
                                     @Field("name") String typeName);

    /**
     * Same fields as addGoodsType plus the type's id, but in a different parameter order, so
     * arguments must follow this signature, not the add one.
     */
    @FormUrlEncoded
    @POST("/mchnt/goods/cate/update")
    ResponseDataWrapper updateGoodsType(@Field("id") String goodsTypeId,
                                        @Field("name") String typeName,
                                        @Field("remark") String remark,
                                        @Field("shop_id") String storeId,
                                        @Field("is_show") String isShow);

    @FormUrlEncoded
    @POST("/mchnt/goods/cate/available")
    ResponseDataWrapper setGoodsTypeAvailable(@Field("id") String goodsTypeId, @Field("status") String status);

    /**
     * A JSON body, not form fields: cates carries every type id in the new order.
     */
    @POST("/mchnt/goods/cate/sort")
    ResponseDataWrapper resortGoodsTypeList(@Body GoodsTypeSortRequest request);

    @GET("/mchnt/goods/list")
    ResponseDataWrapper<GoodsListEntity> goodsList(@Query("shop_id") String storeId, @Query("cate_id") String categoryId);

    @POST("/mchnt/goods/add")
    ResponseDataWrapper addNewGoods(@Body GoodsEditRequest request);

    /**
     * Takes the same GoodsEditRequest as addNewGoods; only the endpoint differs.
     */
    @POST("/mchnt/goods/update")
    ResponseDataWrapper updateGoods(@Body GoodsEditRequest request);

    @FormUrlEncoded
    @POST("/mchnt/goods/available")
    ResponseDataWrapper setGoodsAvailable(@Field("id") String goodsId, @Field("status") String status);

    @POST("/mchnt/goods/sort")
    ResponseDataWrapper sortGoodsList(@Body GoodsSortRequest request);
}
