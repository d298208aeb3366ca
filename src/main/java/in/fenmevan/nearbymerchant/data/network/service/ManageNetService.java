package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
import in.fenmevan.nearbymerchant.data.entity.manage.FoodInfo;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrder;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleOrderGroup;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The shop's marketing management: take-out discount activities, special-sale orders to redeem.
 */
public interface ManageNetService {
    /**
     * @api {GET} /mchnt/takeout/activity/list 外卖特价活动列表
     * @apiParam {int} tab 1 待审核, 2 上架中, 3 已下架
     */
    @GET("/mchnt/takeout/activity/list")
    ResponseDataWrapper<ActivityInfo> getActivityList(@Query("offset") int offset,
                                                      @Query("pagesize") int pageSize,
                                                      @Query("tab") int tab);

    /**
     * @api {POST} /mchnt/takeout/activity/status 活动上架/下架/删除
     * @apiParam {int} status 1 上架 (重新审核), 2 下架, 4 删除
     */
    @FormUrlEncoded
    @POST("/mchnt/takeout/activity/status")
    ResponseDataWrapper<ActivityInfo.Info> modifyActivityStatus(@Field("id") int activityId,
                                                                @Field("status") int status);

    /**
     * @api {GET} /mchnt/takeout/food/list 可做特价活动的在售商品
     */
    @GET("/mchnt/takeout/food/list")
    ResponseDataWrapper<FoodInfo> getFoodList(@Query("offset") int offset, @Query("pagesize") int pageSize);

    /**
     * @api {POST} /mchnt/takeout/activity/create 新建特价活动 (提交审核)
     * @apiParam {string} price 特价 (元)
     * @apiParam {int} daily_quantity 每日份数, 0 不限
     * @apiParam {string} start_time 每日售卖开始 H:mm
     */
    @FormUrlEncoded
    @POST("/mchnt/takeout/activity/create")
    ResponseDataWrapper<ActivityInfo.Info> createActivity(@Field("food_id") String foodId,
                                                          @Field("price") String price,
                                                          @Field("daily_quantity") int dailyQuantity,
                                                          @Field("start_time") String startTime,
                                                          @Field("end_time") String endTime,
                                                          @Field("cate_id") int cateId);

    /**
     * @api {POST} /mchnt/takeout/activity/change 修改特价活动 (重新审核)
     */
    @FormUrlEncoded
    @POST("/mchnt/takeout/activity/change")
    ResponseDataWrapper<ActivityInfo.Info> changeActivity(@Field("id") String activityId,
                                                          @Field("price") String price,
                                                          @Field("daily_quantity") int dailyQuantity,
                                                          @Field("start_time") String startTime,
                                                          @Field("end_time") String endTime,
                                                          @Field("cate_id") int cateId);

    /**
     * Redeemed special-sale orders, newest first, grouped by the day they were redeemed: the
     * orders from start on, at most len of them.
     */
    @GET("/mchnt/member/notify/sale/orders")
    ResponseDataWrapper<List<SpecialSaleOrderGroup>> specialSaleRedeemOrders(@Query("start") int start,
                                                                              @Query("len") int length);

    /**
     * Redeems the order of a code; a code works once.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/sale/redeem")
    ResponseDataWrapper<SpecialSaleOrder> specialSaleOrderRedeem(@Field("code") String exchangeCode);
}
