/*
 * Adds the order's system serial number and the QR code text to the shared reply code and
 * messages.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to an Alipay QR order. Code and messages are in BasePayEntity.
 */
public class AlipayOrderEntity extends BasePayEntity {

    private String syssn;
    private String qrcode;

    public String getSyssn() {
        return syssn;
    }

    public String getQrcode() {
        return qrcode;
    }
}
