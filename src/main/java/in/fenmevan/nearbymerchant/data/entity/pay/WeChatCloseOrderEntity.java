/*
 * Adds only the reversed order's system serial number to the shared reply code and messages.
 */
package in.fenmevan.nearbymerchant.data.entity.pay;

/**
 * Reply to a WeChat swipe order reversal. Code and messages are in BasePayEntity.
 */
public class WeChatCloseOrderEntity extends BasePayEntity {

    private String syssn;

    public String getSyssn() {
        return syssn;
    }
}
