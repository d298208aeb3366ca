/*
 * Adds the refund's serial number and amount; the amount is text, so parse it before any
 * arithmetic.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a Baidu refund. Code and messages are in BasePayEntity.
 */
public class BaiduRefundEntity extends BasePayEntity {

    private String syssn;
    private String txamt;

    public String getSyssn() {
        return syssn;
    }

    public String getTxamt() {
        return txamt;
    }
}
