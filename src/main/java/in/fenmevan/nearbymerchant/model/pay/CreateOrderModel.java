/*
 * A plain holder filled through its setters, in the shown code by CreateOrderModelMapper.
 * qrcodeUrl takes the entity's qrcode value unchanged and is not parsed.
 */
package in.fenmevan.nearbymerchant.model.pay;

/**
 * A QR order as created on the pay server: its serial and the code the customer scans.
 */
public class CreateOrderModel {

    private String syssn;
    private String qrcodeUrl;

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }
}
