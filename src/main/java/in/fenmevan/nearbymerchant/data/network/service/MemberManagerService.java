/*
 * Declares the merchant's member endpoints as Retrofit 1 methods. Because none takes a Callback,
 * each call runs synchronously on the calling thread and returns the parsed body, mostly inside
 * ResponseDataWrapper. Reads are GETs with query parameters, and writes are form-encoded POSTs.
 * The card calls share an activity id: a points card is created or changed, and its redeems and
 * exchanges are then listed under that id. The service purchase passes one goods, price and promo
 * code triple through choose, promo check and order, while queryOrderStatus looks an order up by
 * syssn. Each old_ path sits beside its current counterpart.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.member.FreeTrialEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityExtendEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberActivityStopEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardCreateEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCardDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberCheapCodeEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberExchangeListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberListInfoEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberOrderStatusEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberPayTakeOrderEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRedeemListEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberRightDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceChooseEntity;
import in.fenmevan.nearbymerchant.data.entity.member.MemberServiceEntity;
import in.fenmevan.nearbymerchant.data.entity.member.PurchaseHistoryEntity;
import in.fenmevan.nearbymerchant.data.entity.oldmemberpay.OldMemberPayEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import java.util.List;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Members, member card, points activity, member right and member service purchase. Paged lists
 * take the page size, then the page number. Amounts are in fen.
 */
public interface MemberManagerService {

    /**
     * pageSize and page are ints, so both are always sent; with pagesize 20, page=2 asks for the
     * rows after the first forty if pages count from 0, or after the first twenty if they count
     * from 1. memberHead, whose data holds the filters and sorts, takes the same filter query.
     */
    @GET("/mchnt/member/list")
    ResponseDataWrapper<MemberListInfoEntity> memberList(@Query("sort") String sort,
                                                         @Query("filter") String filter,
                                                         @Query("pagesize") int pageSize,
                                                         @Query("page") int page);

    /**
     * The phone string goes out unchanged as the mobile query parameter; no format is checked
     * here.
     */
    @GET("/mchnt/member/check")
    ResponseDataWrapper<MemberEntity> checkMember(@Query("mobile") String phone);

    /**
     * Read as raw text: data holds filters, sorts, flags and summary{td_num, total_num}.
     */
    @GET("/mchnt/member/head")
    Response memberHead(@Query("filter") String filter);

    /**
     * obtain_limit "0" lets one payment gather several points.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/card/create")
    ResponseDataWrapper<MemberCardCreateEntity> createCard(@Field("obtain_amt") String obtainAmt,
                                                           @Field("obtain_limit") String obtainLimit,
                                                           @Field("goods_name") String goodsName,
                                                           @Field("goods_amt") String goodsAmt,
                                                           @Field("start_time") String startTime,
                                                           @Field("expire_time") String expireTime,
                                                           @Field("exchange_pt") String exchangePt);

    /**
     * Sends createCard's fields except the last: id picks the card to change in place of
     * exchange_pt, so exchange points cannot be changed through this call.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/card/change")
    ResponseDataWrapper<MemberCardCreateEntity> updateCardInfo(@Field("obtain_amt") String obtainAmt,
                                                               @Field("obtain_limit") String obtainLimit,
                                                               @Field("goods_name") String goodsName,
                                                               @Field("goods_amt") String goodsAmt,
                                                               @Field("start_time") String startTime,
                                                               @Field("expire_time") String expireTime,
                                                               @Field("id") String id);

    /**
     * Narrows one activity's redeems to the start_time and end_time range and pages it by size,
     * then page.
     */
    @GET("/mchnt/member/card/redeem_list")
    ResponseDataWrapper<MemberRedeemListEntity> memberRedeemList(@Query("activity_id") String activityId,
                                                                 @Query("start_time") String startTime,
                                                                 @Query("end_time") String endTime,
                                                                 @Query("pagesize") int pageSize,
                                                                 @Query("page") int page);

    /**
     * Unlike the redeem list, it takes no time range, only the activity and the page.
     */
    @GET("/mchnt/member/card/exchange_list")
    ResponseDataWrapper<MemberExchangeListEntity> memberExchangeList(@Query("activity_id") String activityId,
                                                                     @Query("pagesize") int pageSize,
                                                                     @Query("page") int page);

    /**
     * The code a member shows is posted with the activity id, and the data is read as Object, so
     * success is judged from the wrapper alone.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/card/exchange")
    ResponseDataWrapper<Object> memberExchangeGood(@Field("activity_id") String activityId,
                                                   @Field("code") String code);

    /**
     * The Java parameter is activityId, but it goes out as the id field, the same key
     * updateCardInfo uses. Only expire_time moves.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/card/extend")
    ResponseDataWrapper<MemberActivityExtendEntity> activityTimeExtend(@Field("id") String activityId,
                                                                       @Field("expire_time") String expireTime);

    /**
     * The activity is picked by id, the same way as in activityTimeExtend; stop_time and notify
     * are sent as strings for the server to read.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/card/stop")
    ResponseDataWrapper<MemberActivityStopEntity> activityStop(@Field("id") String activityId,
                                                               @Field("stop_time") String stopTime,
                                                               @Field("notify") String notify);

    /**
     * A form POST with shopid as its single field.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/free_trial")
    ResponseDataWrapper<FreeTrialEntity> freeTrail(@Field("shopid") String shopId);

    /**
     * page comes before pageSize here, unlike the other paged calls. Both are ints, so swapped
     * arguments still compile and are sent as the wrong values. acttype and entment are ints that
     * are always sent.
     */
    @GET("/mchnt/member/card/history")
    ResponseDataWrapper<MemberActListEntity> setPointActs(@Query("acttype") int actType,
                                                          @Query("entment") int entment,
                                                          @Query("page") int page,
                                                          @Query("pagesize") int pageSize);

    /**
     * Takes no parameters and parses into MemberServiceEntity.
     */
    @GET("/mchnt/member/service/info")
    ResponseDataWrapper<MemberServiceEntity> memberServiceInfo();

    /**
     * The old_info path parses into OldMemberPayEntity, a different type from the current info.
     */
    @GET("/mchnt/member/service/old_info")
    ResponseDataWrapper<OldMemberPayEntity> oldMemberServiceInfo();

    /**
     * goods_code, price_code and promo_code form the triple shared with both promo checks and both
     * order calls, so one selection carries through every step.
     */
    @GET("/mchnt/member/service/choose")
    ResponseDataWrapper<MemberServiceChooseEntity> memberServiceChoose(@Query("goods_code") String goodsCode,
                                                                       @Query("price_code") String priceCode,
                                                                       @Query("promo_code") String promoCode);

    /**
     * Posts the chosen triple as form fields and returns the taken order as
     * MemberPayTakeOrderEntity.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/service/order")
    ResponseDataWrapper<MemberPayTakeOrderEntity> takeMemberServiceOrder(@Field("goods_code") String goodsCode,
                                                                         @Field("price_code") String priceCode,
                                                                         @Field("promo_code") String promoCode);

    /**
     * Uses the same fields and return type as takeMemberServiceOrder, under the old_order path.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/service/old_order")
    ResponseDataWrapper<MemberPayTakeOrderEntity> oldTakeMemberServiceOrder(@Field("goods_code") String goodsCode,
                                                                            @Field("price_code") String priceCode,
                                                                            @Field("promo_code") String promoCode);

    /**
     * syssn is the only key used to look up the order's status.
     */
    @GET("/mchnt/member/service/order_status")
    ResponseDataWrapper<MemberOrderStatusEntity> queryOrderStatus(@Query("syssn") String syssn);

    /**
     * Unlike the other paged calls, pagesize and page are Strings, so Retrofit 1 leaves either out
     * of the query when it is null.
     */
    @GET("/mchnt/member/service/purchase_history")
    ResponseDataWrapper<PurchaseHistoryEntity> purchaseHistory(@Query("type") String type,
                                                               @Query("pagesize") String pageSize,
                                                               @Query("page") String page);

    /**
     * Checks the promo code against the chosen goods and price, using the same triple as the order
     * call.
     */
    @GET("/mchnt/member/service/promo_check")
    ResponseDataWrapper<MemberCheapCodeEntity> checkCheapCode(@Query("goods_code") String goodsCode,
                                                              @Query("price_code") String priceCode,
                                                              @Query("promo_code") String promoCode);

    /**
     * Parses into the same MemberCheapCodeEntity as checkCheapCode, under the old_promo_check
     * path.
     */
    @GET("/mchnt/member/service/old_promo_check")
    ResponseDataWrapper<MemberCheapCodeEntity> checkCheapCodeOld(@Query("goods_code") String goodsCode,
                                                                 @Query("price_code") String priceCode,
                                                                 @Query("promo_code") String promoCode);

    /**
     * Returns MemberCardDetailEntity, a different type from the MemberCardCreateEntity that create
     * and change return.
     */
    @GET("/mchnt/member/card/info")
    ResponseDataWrapper<MemberCardDetailEntity> memberCard();

    /**
     * The member is picked by customer_id, which is passed as a string.
     */
    @GET("/mchnt/member/detail")
    ResponseDataWrapper<MemberDetailEntity> memberDetail(@Query("customer_id") String customerId);

    /**
     * The rules arrive as a plain list of strings.
     */
    @GET("/mchnt/member/privilege/rule")
    ResponseDataWrapper<List<String>> memberRightRule();

    /**
     * The right's text goes out as one content field, and the reply's data is untyped.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/privilege/create")
    ResponseDataWrapper<Object> memberRightCreate(@Field("content") String content);

    /**
     * The right is picked by id; status and content go out as strings, and the reply's data is
     * untyped.
     */
    @FormUrlEncoded
    @POST("/mchnt/member/privilege/change")
    ResponseDataWrapper<Object> memberRightModify(@Field("id") String id,
                                                  @Field("status") String status,
                                                  @Field("content") String content);

    /**
     * Takes no id, unlike memberRightModify, which needs one.
     */
    @GET("/mchnt/member/privilege/info")
    ResponseDataWrapper<MemberRightDetailEntity> memberRightDetail();
}
