/*
 * The only body here that sends a device number, read through DeviceUtil from context at
 * construction; its parameter order is price then syssn, unlike the cancel bodies.
 */
package in.fenmevan.nearbymerchant.data.network.request;

import android.content.Context;

import com.cyrabex.essential.utils.DeviceUtil;

/**
 * JSON body that reverses a WeChat swipe order (syssn) from this device.
 */
public class WeChatReversalOrderRequest {

    private String device_no;
    private String syssn;
    private String transamt;

    public WeChatReversalOrderRequest(Context context, String price, String syssn) {
        this.device_no = DeviceUtil.getDeviceID(context);
        this.syssn = syssn;
        this.transamt = price;
    }
}
