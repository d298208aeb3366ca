/*
 * Retrofit interface, built through getService, for listing, creating and stopping coupon
 * activities. Every method blocks and returns the server envelope, so data is only usable after
 * isSuccess. Lists and details are read with GET query parameters, while create and stop send form
 * fields.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.coupon.ActivitiesEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.ActivityDetailEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CouponTemplateEntity;
import in.fenmevan.nearbymerchant.data.entity.coupon.CustomersEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The shop's coupon activities. Activity type 20 rewards a payment, 21 a share; amounts in fen,
 * dates "yyyy-MM-dd".
 */
public interface CouponNetService {

    /** status 1 ongoing, 2 ended. */
    @GET("/mchnt/activity/list")
    ResponseDataWrapper<ActivitiesEntity> activities(@Query("status") int status);

    /**
     * Looks up one activity by the id string taken from the list; the id goes into the query, not
     * the path.
     */
    @GET("/mchnt/activity/info")
    ResponseDataWrapper<ActivityDetailEntity> activityDetail(@Query("id") String id);

    /**
     * Customers of the activity with this id, taking the same id as activityDetail.
     */
    @GET("/mchnt/activity/customers")
    ResponseDataWrapper<CustomersEntity> newCustomers(@Query("id") String id);

    /** release_type 1 one amount, 2 a random amount within a budget. */
    @GET("/mchnt/activity/template")
    ResponseDataWrapper<CouponTemplateEntity> couponTemplate(@Query("type") String type,
                                                             @Query("release_type") String releaseType);

    /**
     * Amounts go out as fen strings, so a 5-yuan coupon is "500", and start_time and expire_time
     * use yyyy-MM-dd. num and coupon_lifetime are sent as ints and everything else as strings, all
     * form-encoded.
     */
    @FormUrlEncoded
    @POST("/mchnt/activity/create")
    ResponseDataWrapper<Object> createActivity(@Field("type") String type,
                                               @Field("title") String title,
                                               @Field("start_time") String startTime,
                                               @Field("expire_time") String expireTime,
                                               @Field("amt_min") String amtMin,
                                               @Field("amt_max") String amtMax,
                                               @Field("total_amt") String totalAmt,
                                               @Field("num") int num,
                                               @Field("obtain_limit_amt") String obtainLimitAmt,
                                               @Field("use_limit_amt") String useLimitAmt,
                                               @Field("coupon_lifetime") int couponLifetime,
                                               @Field("coupon_offset") String couponOffset);

    /**
     * Stopping sends the single form field id; data is typed Object, so Gson leaves it as generic
     * maps or lists, if present.
     */
    @FormUrlEncoded
    @POST("/mchnt/activity/stop")
    ResponseDataWrapper<Object> stopActivity(@Field("id") String id);
}
