/*
 * Declares the member-notify endpoints as synchronous Retrofit 1 calls grouped by path: /coupon,
 * /market for shop notices and /sale for special sales. Each group has a config or rule read, a
 * summary, a paged list and write calls. Reads are GETs, and writes are form POSTs whose data is
 * read as Object, except marketCreate, which returns the new id. The coupon and market previews
 * share one entity type.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponCreateConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponListEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponPreEntity;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyCouponSummary;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifySummary;
import in.fenmevan.nearbymerchant.data.entity.notify.NotifyTypeEntity;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeList;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeRule;
import in.fenmevan.nearbymerchant.data.entity.shopnotice.ShopNoticeSummary;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleCreateConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleEntity;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleList;
import in.fenmevan.nearbymerchant.data.entity.specialsale.SpecialSaleSummary;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Notices to members: coupons sent to them, shop notices and special sales. Paged lists take the
 * page size, then the page number from 0. Amounts are in fen.
 */
public interface MemberNotifyService {

    /**
     * The notify summary takes no parameters.
     */
    @GET("/mchnt/member/notify/summary")
    ResponseDataWrapper<NotifySummary> summary();

    /**
     * The notify types come back as a list.
     */
    @GET("/mchnt/member/notify/types")
    ResponseDataWrapper<List<NotifyTypeEntity>> typeList();

    /**
     * The coupon group's config is read with no parameters.
     */
    @GET("/mchnt/member/notify/coupon/config")
    ResponseDataWrapper<NotifyCouponCreateConfigEntity> couponConfig();

    /**
     * Parses into NotifyCouponPreEntity, the same type as marketPreview, so a change to that
     * entity touches both previews.
     */
    @GET("/mchnt/member/notify/coupon/preview")
    ResponseDataWrapper<NotifyCouponPreEntity> couponPreview();

    /**
     * The coupon summary takes no parameters.
     */
    @GET("/mchnt/member/notify/coupon/summary")
    ResponseDataWrapper<NotifyCouponSummary> couponSummary();

    /**
     * Pages count from 0, so with pagesize 10, page=1 asks for the second ten. Both ints are
     * always sent.
     */
    @GET("/mchnt/member/notify/coupon/list")
    ResponseDataWrapper<NotifyCouponListEntity> couponList(@Query("pagesize") int pageSize,
                                                           @Query("page") int page);

    /**
     * The Java couponId goes out as the id key.
     */
    @GET("/mchnt/member/notify/coupon/detail")
    ResponseDataWrapper<NotifyCouponEntity> couponDetail(@Query("id") String couponId);

    /**
     * The Java names differ from the wire keys: useMoney goes out as lower_price, couponMoney as
     * price and validateDays as period_days. For a 5-yuan coupon on orders of at least 30 yuan,
     * kept for 7 days, the call sends lower_price=3000, price=500 and period_days=7.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/coupon/create")
    ResponseDataWrapper<Object> couponCreate(@Field("lower_price") String useMoney,
                                             @Field("price") String couponMoney,
                                             @Field("period_days") String validateDays);

    /**
     * The coupon is picked by the id field, and the reply's data is untyped.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/coupon/delete")
    ResponseDataWrapper<Object> couponDelete(@Field("id") String couponId);

    /**
     * The shop-notice group reads a ShopNoticeRule rather than a config.
     */
    @GET("/mchnt/member/notify/market/rule")
    ResponseDataWrapper<ShopNoticeRule> marketRule();

    /**
     * The market preview is read with no parameters, into the same entity as the coupon preview.
     */
    @GET("/mchnt/member/notify/market/preview")
    ResponseDataWrapper<NotifyCouponPreEntity> marketPreview();

    /**
     * The shop-notice summary takes no parameters.
     */
    @GET("/mchnt/member/notify/market/summary")
    ResponseDataWrapper<ShopNoticeSummary> marketSummary();

    /**
     * Paged the same way as couponList: pageSize first, page from 0.
     */
    @GET("/mchnt/member/notify/market/list")
    ResponseDataWrapper<ShopNoticeList> marketList(@Query("pagesize") int pageSize,
                                                   @Query("page") int page);

    /**
     * data is the new notice's id.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/market/create")
    ResponseDataWrapper<String> marketCreate(@Field("content") String content,
                                             @Field("notify_time") String notifyTime,
                                             @Field("start_time") String startDate,
                                             @Field("end_time") String endDate);

    /**
     * op "del" deletes the notice.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/market/change")
    ResponseDataWrapper<Object> marketChange(@Field("id") String id, @Field("op") String op);

    /**
     * The special-sale group reads its own create config.
     */
    @GET("/mchnt/member/notify/sale/config")
    ResponseDataWrapper<SpecialSaleCreateConfigEntity> saleConfig();

    /**
     * The special-sale summary takes no parameters.
     */
    @GET("/mchnt/member/notify/sale/summary")
    ResponseDataWrapper<SpecialSaleSummary> saleSummary();

    /**
     * Paged like the other lists: pageSize first, page from 0.
     */
    @GET("/mchnt/member/notify/sale/list")
    ResponseDataWrapper<SpecialSaleList> saleList(@Query("pagesize") int pageSize,
                                                  @Query("page") int page);

    /**
     * The sale is picked by the id query parameter.
     */
    @GET("/mchnt/member/notify/sale/detail")
    ResponseDataWrapper<SpecialSaleEntity> saleDetail(@Query("id") String id);

    /**
     * Redeem dates are yyyy-MM-dd, redeem times HH:mm.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/sale/create")
    ResponseDataWrapper<Object> saleCreate(@Field("goods_title") String goodsTitle,
                                           @Field("act_desc") String actDesc,
                                           @Field("goods_image") String goodsImage,
                                           @Field("origin_price") String originPrice,
                                           @Field("discount_price") String discountPrice,
                                           @Field("quantity") int quantity,
                                           @Field("redeem_start_date") String redeemStartDate,
                                           @Field("redeem_end_date") String redeemEndDate,
                                           @Field("redeem_start_time") String redeemStartTime,
                                           @Field("redeem_end_time") String redeemEndTime,
                                           @Field("shop_phone") String shopPhone);

    /**
     * Sends saleCreate's eleven fields with the sale's id first. Prices are fen strings, so 19.90
     * yuan goes out as 1990, and quantity, an int, is always sent.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/sale/change")
    ResponseDataWrapper<Object> saleChange(@Field("id") String id,
                                           @Field("goods_title") String goodsTitle,
                                           @Field("act_desc") String actDesc,
                                           @Field("goods_image") String goodsImage,
                                           @Field("origin_price") String originPrice,
                                           @Field("discount_price") String discountPrice,
                                           @Field("quantity") int quantity,
                                           @Field("redeem_start_date") String redeemStartDate,
                                           @Field("redeem_end_date") String redeemEndDate,
                                           @Field("redeem_start_time") String redeemStartTime,
                                           @Field("redeem_end_time") String redeemEndTime,
                                           @Field("shop_phone") String shopPhone);

    /**
     * Stops the sale; orders already bought can still be redeemed.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/notify/sale/stop")
    ResponseDataWrapper<Object> saleStop(@Field("id") String id);
}
