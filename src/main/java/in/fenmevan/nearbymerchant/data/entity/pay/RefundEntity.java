/*
 * Adds the refund's system serial number and amount, both as text; parse txamt before arithmetic.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a refund. Code and messages are in BasePayEntity.
 */
public class RefundEntity extends BasePayEntity {

    private String syssn;
    private String txamt;

    public String getSyssn() {
        return syssn;
    }

    public String getTxamt() {
        return txamt;
    }
}
