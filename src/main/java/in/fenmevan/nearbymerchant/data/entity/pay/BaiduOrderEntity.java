/*
 * Adds the order id and QR code text to the shared reply code; unlike the other orders it carries
 * jh_orderid, not syssn.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a Baidu QR order. Code and messages are in BasePayEntity.
 */
public class BaiduOrderEntity extends BasePayEntity {

    private String jh_orderid;
    private String qrcode;

    public String getJh_orderid() {
        return jh_orderid;
    }

    public String getQrcode() {
        return qrcode;
    }
}
