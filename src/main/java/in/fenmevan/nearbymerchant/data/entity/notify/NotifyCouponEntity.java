/*
 * Full detail of one member coupon: its price, lower price, valid days, send time, members reached
 * and state.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

/**
 * One member coupon in detail. Amounts are in fen; status 0 waits to be sent.
 */
public class NotifyCouponEntity {

    private int period_days;
    /**
     * Both lower_price and price are in fen, e.g. 500 is 5.00 and 3000 is 30.00.
     */
    private int lower_price;
    private String notify_time;
    private int price;
    private int member_count;
    private int status;

    public int getPeriod_days() {
        return period_days;
    }

    public int getLower_price() {
        return lower_price;
    }

    public String getNotify_time() {
        return notify_time;
    }

    public int getPrice() {
        return price;
    }

    public int getMember_count() {
        return member_count;
    }

    public int getStatus() {
        return status;
    }
}
