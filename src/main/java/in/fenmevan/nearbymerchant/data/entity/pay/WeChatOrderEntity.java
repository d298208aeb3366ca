/*
 * Adds the order's system serial number and QR code text to the shared reply code and messages.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a WeChat QR order. Code and messages are in BasePayEntity.
 */
public class WeChatOrderEntity extends BasePayEntity {

    private String syssn;
    private String qrcode;

    public String getSyssn() {
        return syssn;
    }

    public String getQrcode() {
        return qrcode;
    }
}
