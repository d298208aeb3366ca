/*
 * Adds only the cancelled order's system serial number to the shared reply code and messages.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a WeChat order cancel. Code and messages are in BasePayEntity.
 */
public class WeChatCancelEntity extends BasePayEntity {

    private String syssn;

    public String getSyssn() {
        return syssn;
    }
}
