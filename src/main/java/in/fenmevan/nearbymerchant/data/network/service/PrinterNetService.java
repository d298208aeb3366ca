/*
 * Declares the printer endpoints: binding a device printer by serial number or MAC, listing and
 * binding WIFI printer templates, and sending a receipt for pushed order data. The template list
 * yields each template's pid, which bindPrinter then takes.
 */
package in.fenmevan.nearbymerchant.data.network.service;

import in.fenmevan.nearbymerchant.data.entity.BindPrinterResponse;
import in.fenmevan.nearbymerchant.data.entity.PrinterIdEntity;
import in.fenmevan.nearbymerchant.data.entity.wrapper.ResponseDataWrapper;

import java.util.List;

import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;

/**
 * The two bind calls return BindPrinterResponse directly, not inside ResponseDataWrapper, while
 * sendOrderPrintReceipt returns the raw wrapper. Every call runs synchronously under Retrofit 1.
 */
public interface PrinterNetService {
    /**
     * @api {POST} /mchnt/printer/bind 绑定商米/蓝牙打印机
     * @apiParam {string} deviceid 设备序列号或打印机 MAC
     * @apiParam {string} shopname 小票抬头
     * @apiParam {string} business_info 小票签名
     */
    @FormUrlEncoded
    @POST("/mchnt/printer/bind")
    BindPrinterResponse bindSunmiAndBtPrinter(@Field("deviceid") String deviceId,
                                              @Field("shopname") String shopName,
                                              @Field("business_info") String businessInfo);

    /**
     * @api {GET} /mchnt/printer/templates 店铺可绑定的 WIFI 打印机模板 (pid, name)
     */
    @GET("/mchnt/printer/templates")
    ResponseDataWrapper<List<PrinterIdEntity>> getPrinterId();

    /**
     * @api {POST} /mchnt/printer/template_bind 绑定 WIFI 打印机模板
     * @apiParam {string} pid 打印机模板 id
     */
    @FormUrlEncoded
    @POST("/mchnt/printer/template_bind")
    BindPrinterResponse bindPrinter(@Field("pid") String pid);

    /**
     * @api {POST} /mchnt/printer/receipt 订单打印回执
     * @apiParam {string} order_data 推送来的订单数据
     */
    @FormUrlEncoded
    @POST("/mchnt/printer/receipt")
    ResponseDataWrapper sendOrderPrintReceipt(@Field("order_data") String orderData);
}
