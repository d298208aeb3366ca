/*
 * Extends the list item with one activity's detail figures. The id, title, type, times, coupon
 * range and counts come from the parent, and this class adds the server time, the status, the
 * totals and the customers. Both coupon blocks share the CouponInfo shape, and the class comment
 * says which one each type fills. The customers are the same CustomerEntity items used by the
 * new-customer list, so a change to that type reaches both.
 */
package in.fenmevan.nearbymerchant.data.entity.coupon;

import java.util.List;

/**
 * One coupon activity with its figures. status "1" runs; type 20 rewards a payment (its coupon in
 * sponsor_coupon_info), 21 a share (obtain_coupon_info). Amounts are in fen.
 */
public class ActivityDetailEntity extends ActivityListItemEntity {
    private String now;
    /**
     * status is a String, so the running value is the text "1" and not a number, unlike the
     * parent's int type.
     */
    private String status;
    /**
     * order_total_amt and obtain_limit_amt arrive as Strings while used_amt is an int, so code
     * that adds or compares them must parse the Strings first.
     */
    private String order_total_amt;
    private int used_amt;
    private int customer_num;
    private int share_num;
    private int pv;
    private String obtain_limit_amt;
    private CouponInfo sponsor_coupon_info;
    private CouponInfo obtain_coupon_info;
    private List<CustomerEntity> customer_info;

    public String getNow() {
        return now;
    }

    public String getStatus() {
        return status;
    }

    public String getOrder_total_amt() {
        return order_total_amt;
    }

    public int getUsed_amt() {
        return used_amt;
    }

    public int getCustomer_num() {
        return customer_num;
    }

    public int getShare_num() {
        return share_num;
    }

    public int getPv() {
        return pv;
    }

    public String getObtain_limit_amt() {
        return obtain_limit_amt;
    }

    public CouponInfo getSponsor_coupon_info() {
        return sponsor_coupon_info;
    }

    public CouponInfo getObtain_coupon_info() {
        return obtain_coupon_info;
    }

    public List<CustomerEntity> getCustomer_info() {
        return customer_info;
    }

    /** The coupon an activity gives: amount range, use condition (fen), days valid and from when. */
    public static class CouponInfo {
        private int amt_min;
        private int amt_max;
        private int use_limit_amt;
        private int effect_len;
        private int effect_offset;

        public int getAmt_min() {
            return amt_min;
        }

        public int getAmt_max() {
            return amt_max;
        }

        public int getUse_limit_amt() {
            return use_limit_amt;
        }

        public int getEffect_len() {
            return effect_len;
        }

        public int getEffect_offset() {
            return effect_offset;
        }
    }
}
