/*
 * Read-only settings for creating a member coupon.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

import java.util.List;

/**
 * What a new member coupon gets from the server: its valid days, when it is sent, and the rules.
 */
public class NotifyCouponCreateConfigEntity {

    /**
     * Days the coupon stays valid, e.g. 7; 0 if unset.
     */
    private int period_days;
    /**
     * One rule text per entry, shown line by line.
     */
    private List<String> rule_descr;
    private String notify_time;

    public int getPeriod_days() {
        return period_days;
    }

    public List<String> getRule_descr() {
        return rule_descr;
    }

    public String getNotify_time() {
        return notify_time;
    }
}
