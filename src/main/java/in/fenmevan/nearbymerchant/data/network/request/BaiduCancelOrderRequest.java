/*
 * Serializes to jh_orderid and transamt only; context is ignored, and price goes out unchanged as
 * transamt.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body that closes a Baidu wallet order, named by the jh_orderid its creation returned.
 */
public class BaiduCancelOrderRequest {

    private String jh_orderid;
    private String transamt;

    public BaiduCancelOrderRequest(Context context, String jh_orderid, String price) {
        this.jh_orderid = jh_orderid;
        this.transamt = price;
    }
}
