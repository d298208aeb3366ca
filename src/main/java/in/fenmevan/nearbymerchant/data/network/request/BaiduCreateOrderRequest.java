/*
 * Unlike the other create bodies, it has no busicd: function is always "BAIFUBAO", and jb_version
 * is the app's version name, looked up through context.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

import com.cyrabex.essential.utils.ApkUtil;

/**
 * JSON body of a Baidu wallet QR order; the amount in fen is sent as both amount and transamt.
 */
public class BaiduCreateOrderRequest {

    private String function;
    private String amount;
    private String transamt;
    private String jb_version;

    public BaiduCreateOrderRequest(Context context, String amount) {
        this.function = "BAIFUBAO";
        this.amount = amount;
        this.transamt = amount;
        this.jb_version = ApkUtil.getVersionName(context);
    }
}
