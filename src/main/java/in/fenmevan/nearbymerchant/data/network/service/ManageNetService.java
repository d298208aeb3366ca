package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.manage.ActivityInfo;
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
