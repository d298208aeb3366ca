package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface PrinterNetService {
    /**
     * @api {POST} /mchnt/printer/bind 绑定商米/蓝牙打印机
     * @apiParam {string} deviceid 设备序列号或打印机 MAC
     * @apiParam {string} shopname 小票抬头
     * @apiParam {string} business_info 小票签名
     */
    @FormUrlEncoded
    @POST("/mchnt/printer/bind")
    ResponseDataWrapper bindSunmiAndBtPrinter(@Field("deviceid") String deviceId,
                                              @Field("shopname") String shopName,
                                              @Field("business_info") String businessInfo);

    /**
     * @api {POST} /mchnt/printer/receipt 订单打印回执
     * @apiParam {string} order_data 推送来的订单数据
     */
    @FormUrlEncoded
    @POST("/mchnt/printer/receipt")
    ResponseDataWrapper sendOrderPrintReceipt(@Field("order_data") String orderData);
}
