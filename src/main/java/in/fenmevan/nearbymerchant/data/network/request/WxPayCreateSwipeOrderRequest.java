/*
 * Mirrors AliPayCreateSwipeOrderRequest with the WeChat busicd: auth_code is stored as accsn,
 * price as transamt, and jb_version is the app's version name, read through context at
 * construction.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

import com.cyrabex.essential.utils.ApkUtil;

/**
 * JSON body of a WeChat swipe order: the customer's pay code (accsn) and the amount in fen.
 */
public class WxPayCreateSwipeOrderRequest {

    private static final String BUSICD_WX_SWIPE = "800208";

    private String busicd;
    private String accsn;
    private String transamt;
    private String jb_version;

    public WxPayCreateSwipeOrderRequest(Context context, String price, String auth_code) {
        this.busicd = BUSICD_WX_SWIPE;
        this.accsn = auth_code;
        this.transamt = price;
        this.jb_version = ApkUtil.getVersionName(context);
    }
}
