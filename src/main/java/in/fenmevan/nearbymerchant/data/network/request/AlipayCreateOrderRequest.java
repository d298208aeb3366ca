/*
 * Only busicd and transamt reach the JSON. The context parameter is never read, and price is sent
 * unchanged as a fen string, so 12.50 yuan is "1250".
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

/**
 * JSON body of an Alipay QR order on the shared payment path; busicd tells the operation, the
 * amount is in fen.
 */
public class AlipayCreateOrderRequest {

    private static final String BUSICD_ALIPAY_QRCODE = "800101";

    private String busicd;
    private String transamt;

    public AlipayCreateOrderRequest(Context context, String price) {
        this.busicd = BUSICD_ALIPAY_QRCODE;
        this.transamt = price;
    }
}
