/*
 * Declares the merchant message endpoints: one list path read in two shapes, an unread count, a
 * push on/off switch and the binding of a push client id. The list pages by offset, skipping start
 * rows and returning up to len of them. A timestamp in seconds limits the list to messages at or
 * before that time, so a timestamp kept from the first page stops later pages from shifting when
 * new messages arrive. The unread count compares against the newest data-report and system-message
 * times already seen, so the caller keeps those two timestamps and passes them back.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.MessageListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.DataMsgListEntity;
import in.fenmevan.nearbymerchant.data.entity.msg.NewMsgCount;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The calls run synchronously under Retrofit 1. In getMessageList and getDataMsgList, the third
 * page with len 20 sends start=40, and timestamp 0 asks for every message. The type string decides
 * the content, and the method picks only how the reply is parsed. bindPushClientId returns the raw
 * wrapper with no typed data.
 */
public interface MessageNetService {
    /**
     * @api {GET} /mchnt/msg/v1/list 消息列表
     * @apiParam {string} type data 数据报告 | system 系统消息
     * @apiParam {number} start 跳过的条数
     * @apiParam {number} len 每页条数
     * @apiParam {number} timestamp 只取此时间(秒)及以前的消息, 0 全部
     */
    @GET("/mchnt/msg/v1/list")
    ResponseDataWrapper<MessageListEntity> getMessageList(@Query("type") String type,
                                                          @Query("start") int start,
                                                          @Query("len") int len,
                                                          @Query("timestamp") long timestamp);

    /**
     * The same list with type=data, read as data reports.
     */
    @GET("/mchnt/msg/v1/list")
    ResponseDataWrapper<DataMsgListEntity> getDataMsgList(@Query("type") String type,
                                                          @Query("start") int start,
                                                          @Query("len") int len,
                                                          @Query("timestamp") long timestamp);

    /**
     * @api {GET} /mchnt/msg/v1/new_count 未读数
     * @apiParam {number} data_timestamp 已看过的最新数据报告时间(秒)
     * @apiParam {number} msg_timestamp 已看过的最新系统消息时间(秒)
     */
    @GET("/mchnt/msg/v1/new_count")
    ResponseDataWrapper<NewMsgCount> getNewMsgCount(@Query("data_timestamp") long dataTimestamp,
                                                    @Query("msg_timestamp") long msgTimestamp);

    /**
     * @api {POST} /mchnt/msg/v1/push_token 推送开关
     * @apiParam {number} is_on 1 开 | 0 关
     */
    @FormUrlEncoded
    @POST("/mchnt/msg/v1/push_token")
    ResponseDataWrapper<Object> pushTokenSet(@Field("deviceid") String deviceId,
                                             @Field("apptype") String appType,
                                             @Field("is_on") int isOn);

    /**
     * @api {POST} /mchnt/msg/v1/bind_client 绑定推送 client id
     */
    @FormUrlEncoded
    @POST("/mchnt/msg/v1/bind_client")
    ResponseDataWrapper bindPushClientId(@Field("app_version") String appVersion,
                                         @Field("apptype") String appType,
                                         @Field("deviceid") String deviceId,
                                         @Field("clientid") String clientId);
}
