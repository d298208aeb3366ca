/*
 * Holds read-only values with getters only. The amounts and obtain_limit_amt arrive as Strings in
 * fen, while num, coupon_offset and coupon_lifetime are ints.
 */
package in.fenmevan.nearbymerchant.data.entity.coupon;

/**
 * The back end's suggested values for a new activity's coupon; amounts in fen, coupon_offset 0
 * valid at once, 1 from the next day.
 */
public class CouponTemplateEntity {
    private String total_amt;
    private int num;
    /**
     * Only 0 and 1 are given a meaning in the class comment, and nothing here checks for any other
     * value.
     */
    private int coupon_offset;
    private String obtain_limit_amt;
    private String use_limit_amt;
    private String amt_max;
    private String amt_min;
    private int coupon_lifetime;

    public String getTotal_amt() {
        return total_amt;
    }

    public int getNum() {
        return num;
    }

    public int getCoupon_offset() {
        return coupon_offset;
    }

    public String getObtain_limit_amt() {
        return obtain_limit_amt;
    }

    public String getUse_limit_amt() {
        return use_limit_amt;
    }

    public String getAmt_max() {
        return amt_max;
    }

    public String getAmt_min() {
        return amt_min;
    }

    public int getCoupon_lifetime() {
        return coupon_lifetime;
    }
}
