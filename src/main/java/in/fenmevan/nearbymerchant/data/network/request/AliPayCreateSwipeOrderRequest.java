/*
 * Gson serializes the private fields by name, so the field names are the JSON keys. The
 * constructor fixes busicd and records the app's version name as jb_version; context is used only
 * for that lookup.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

import com.cyrabex.essential.utils.ApkUtil;

/**
 * JSON body of an Alipay swipe order: the customer's pay code (accsn) and the amount in fen.
 */
public class AliPayCreateSwipeOrderRequest {

    private static final String BUSICD_ALIPAY_SWIPE = "800108";

    private String busicd;
    private String accsn;
    private String transamt;
    private String jb_version;

    public AliPayCreateSwipeOrderRequest(Context context, String price, String auth_code) {
        this.busicd = BUSICD_ALIPAY_SWIPE;
        this.accsn = auth_code;
        this.transamt = price;
        this.jb_version = ApkUtil.getVersionName(context);
    }
}
