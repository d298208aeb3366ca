/*
 * One row of the sent coupon list: its id, state and send time, and the counts of coupons, uses,
 * payments and returning members.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

/**
 * One sent member coupon in the list, with what it brought. status 0 waits to be sent, 1 is sent,
 * 2 is over. Amounts are in fen.
 */
public class NotifyCouponEffectEntity {

    private String id;
    /**
     * Values other than 0, 1 and 2, match none of the states.
     */
    private int status;
    private String notify_time;
    private int used_coupon_count;
    /**
     * A sum in fen despite the name, e.g. 12345 is 123.45.
     */
    private int payment_count;
    private int return_member_count;
    private int coupon_count;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getNotify_time() {
        return notify_time;
    }

    public int getUsed_coupon_count() {
        return used_coupon_count;
    }

    public int getPayment_count() {
        return payment_count;
    }

    public int getReturn_member_count() {
        return return_member_count;
    }

    public int getCoupon_count() {
        return coupon_count;
    }
}
