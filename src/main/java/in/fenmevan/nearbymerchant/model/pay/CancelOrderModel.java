/*
 * A plain holder that CancelOrderModelMapper fills from either channel's cancel entity. Both the
 * response code and the serial are kept as the strings received and are not checked here.
 */
package in.fenmevan.nearbymerchant.model.pay;

/**
 * The pay server's answer to cancelling an order; "0000" is success.
 */
public class CancelOrderModel {

    private String respcd;
    private String syssn;

    public String getRespcd() {
        return respcd;
    }

    public void setRespcd(String respcd) {
        this.respcd = respcd;
    }

    public String getSyssn() {
        return syssn;
    }

    public void setSyssn(String syssn) {
        this.syssn = syssn;
    }
}
