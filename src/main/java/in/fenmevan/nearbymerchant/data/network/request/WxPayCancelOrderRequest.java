/*
 * Same shape as AlipayOrderCancelRequest: syssn and transamt go out under those keys, and context
 * is ignored.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body that cancels a WeChat QR order, named by its syssn.
 */
public class WxPayCancelOrderRequest {

    private String syssn;
    private String transamt;

    public WxPayCancelOrderRequest(Context context, String syssn, String price) {
        this.syssn = syssn;
        this.transamt = price;
    }
}
