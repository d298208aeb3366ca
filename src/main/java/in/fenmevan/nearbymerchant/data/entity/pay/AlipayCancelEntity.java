/*
 * Adds only the cancelled order's system serial number to the shared reply code and messages.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to an Alipay order cancel. Code and messages are in BasePayEntity.
 */
public class AlipayCancelEntity extends BasePayEntity {

    private String syssn;

    public String getSyssn() {
        return syssn;
    }
}
