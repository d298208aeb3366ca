/*
 * refund_amt is sent unchanged under the key transamt, for example "500" for 5 yuan; context is
 * not used.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body that refunds a Baidu wallet trade (jh_orderid) by the given amount in fen.
 */
public class BaiduRefundRequest {

    private String jh_orderid;
    private String transamt;

    public BaiduRefundRequest(Context context, String jh_orderid, String refund_amt) {
        this.jh_orderid = jh_orderid;
        this.transamt = refund_amt;
    }
}
