/*
 * Gson writes syssn and transamt under those keys; the context argument is neither stored nor
 * read.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body that cancels an Alipay order, named by its syssn.
 */
public class AlipayOrderCancelRequest {

    private String syssn;
    private String transamt;

    public AlipayOrderCancelRequest(Context context, String syssn, String price) {
        this.syssn = syssn;
        this.transamt = price;
    }
}
