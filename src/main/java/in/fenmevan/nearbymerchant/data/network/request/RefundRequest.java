/*
 * Unlike the per-pay-type bodies, the caller supplies busicd and businm, so one class serves
 * whatever pay type the caller names. Price goes out as transamt, and context is unused.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body that refunds the trade old_syssn with the refund busicd and name of its pay type.
 */
public class RefundRequest {

    private String old_syssn;
    private String transamt;
    private String busicd;
    private String businm;

    public RefundRequest(Context context, String old_syssn, String price, String busicd, String businm) {
        this.old_syssn = old_syssn;
        this.transamt = price;
        this.busicd = busicd;
        this.businm = businm;
    }
}
