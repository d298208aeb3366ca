/*
 * Two totals across all sent member coupons, read-only.
 */
package in.fenmevan.nearbymerchant.data.entity.notify;

/**
 * All member coupons sent so far and the payments they brought, in fen.
 */
public class NotifyCouponSummary {

    private int coupon_count;
    /**
     * A sum in fen despite the name: 5000 is 50.00.
     */
    private int payment_count;

    public int getCoupon_count() {
        return coupon_count;
    }

    public int getPayment_count() {
        return payment_count;
    }
}
