/*
 * Mirrors AlipayCreateOrderRequest with its own busicd; only busicd and transamt are serialized,
 * and the context parameter is not read.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body of a WeChat QR order on the shared payment path; busicd tells the operation, the
 * amount is in fen.
 */
public class WxPayCreateOrderRequest {

    private static final String BUSICD_WX_QRCODE = "800201";

    private String busicd;
    private String transamt;

    public WxPayCreateOrderRequest(Context context, String price) {
        this.busicd = BUSICD_WX_QRCODE;
        this.transamt = price;
    }
}
