/*
 * Start-up calls: the init call sends app and device details and gets the start page and update
 * info, servertime returns the server clock, and the config call returns app settings. Each
 * returns the response envelope and blocks until the reply arrives.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.AppConfigEntity;
import in.fenmevan.nearbymerchant.data.entity.AppInitEntity;
import in.fenmevan.nearbymerchant.data.entity.TimeEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Each method is a blocking Retrofit call, so none may run on the main thread; a query value
 * passed as null is left out of the URL rather than sent empty.
 */
public interface EnvironmentService {
    /**
     * @api {GET} /mchnt/app/init 启动初始化 (start page, update info)
     * @apiParam {string} appid 应用id (manifest INIT_APPID)
     * @apiParam {string} userid 商户id
     */
    @GET("/mchnt/app/init")
    ResponseDataWrapper<AppInitEntity> appInit(@Query("appid") String appId,
                                               @Query("app_version") String appVersion,
                                               @Query("phone_model") String phoneModel,
                                               @Query("os_version") String osVersion,
                                               @Query("userid") String userId,
                                               @Query("bank_channel") String bankChannel);

    /**
     * @api {GET} /mchnt/tool/servertime 服务器时间
     * @apiSuccess {string} sysdt 服务器时间 yyyy-MM-dd HH:mm:ss
     */
    @GET("/mchnt/tool/servertime")
    ResponseDataWrapper<TimeEntity> getServerTime();

    /**
     * @api {GET} /mchnt/init 应用配置
     * @apiParam {string} platform Android
     */
    @GET("/mchnt/init")
    ResponseDataWrapper<AppConfigEntity> appConfig(@Query("app_version") String appVersion,
                                                   @Query("platform") String platform);

    /**
     * Token of the partner service; its server is not part of the merchant back end.
     */
    @GET("/mchnt/tool/zhubajie_token")
    ResponseDataWrapper getZhubajieToken(@Query("secret") String secret, @Query("client_id") String clientId);
}
