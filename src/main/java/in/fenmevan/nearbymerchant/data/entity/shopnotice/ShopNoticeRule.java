/*
 * Holds the server time and rule lines used when writing a notice.
 */
package in.fenmevan.nearbymerchant.data.entity.shopnotice;

import java.util.List;

/**
 * The server's time (yyyy-MM-dd HH:mm:ss), from which a new notice may start, and the rules shown
 * while writing one.
 */
public class ShopNoticeRule {

    /**
     * Text, not parsed here; parse it with the same pattern to find the earliest start.
     */
    private String current_datetime;
    private List<String> rule_descr;

    public String getCurrent_datetime() {
        return current_datetime;
    }

    public List<String> getRule_descr() {
        return rule_descr;
    }
}
