/*
 * Gives a read-only view of one listed activity, each value behind a getter. ActivityDetailEntity
 * extends this class, so a field added here also reaches the detail.
 */
package in.fenmevan.nearbymerchant.data.entity.coupon;

/**
 * One coupon activity of a list. type 20 rewards a payment, 21 a share; amounts are in fen, times
 * "yyyy-MM-dd HH:mm:ss".
 */
public class ActivityListItemEntity {
    private String id;
    private String title;
    private int type;
    /**
     * Both times stay as text in the class comment's pattern, and nothing here parses them.
     */
    private String start_time;
    private String expire_time;
    /**
     * The coupon range bounds are Strings in fen, unlike the detail's CouponInfo, which keeps
     * amt_min and amt_max as ints.
     */
    private String coupon_amt_min;
    private String coupon_amt_max;
    /**
     * total_amt is also a String in fen, while num and the counts below are ints.
     */
    private String total_amt;
    private int num;
    private int obtain_num;
    private int award_num;
    private int use_num;
    private int big_create;
    private String promotion_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public String getCoupon_amt_min() {
        return coupon_amt_min;
    }

    public String getCoupon_amt_max() {
        return coupon_amt_max;
    }

    public String getTotal_amt() {
        return total_amt;
    }

    public int getNum() {
        return num;
    }

    public int getObtain_num() {
        return obtain_num;
    }

    public int getAward_num() {
        return award_num;
    }

    public int getUse_num() {
        return use_num;
    }

    public int getBig_create() {
        return big_create;
    }

    public String getPromotion_url() {
        return promotion_url;
    }
}
