/*
 * Built like the WeChat and Alipay swipe bodies, except that busicd comes from
 * PayType.STORED_VALUE_SCAN_PAY rather than a local constant. jb_version is the app's version
 * name, read through context, and Gson sends each field under its own name.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

import com.cyrabex.essential.utils.ApkUtil;

import in.fenmevan.nearbymerchant.data.common.PayType;

/**
 * JSON body of a stored-value swipe order: the member's pay code (accsn) and the amount in fen.
 */
public class StoredValuePayCreateSwipeOrderRequest {

    private String busicd;
    private String accsn;
    private String transamt;
    private String jb_version;

    public StoredValuePayCreateSwipeOrderRequest(Context context, String price, String auth_code) {
        this.busicd = PayType.STORED_VALUE_SCAN_PAY;
        this.accsn = auth_code;
        this.transamt = price;
        this.jb_version = ApkUtil.getVersionName(context);
    }
}
