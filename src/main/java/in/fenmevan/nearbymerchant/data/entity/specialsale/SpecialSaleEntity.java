/*
 * Holds one special sale as the server describes it, filled by Gson from JSON keys that match the
 * field names; SpecialSaleList carries a page of these. Nothing here converts units or parses
 * times, so callers turn fen into yuan and parse the time strings themselves.
 */
package in.fenmevan.nearbymerchant.data.entity.specialsale;

import java.util.List;

/**
 * One special sale. Prices are in fen, times "yyyy-MM-dd HH:mm". state 1 is on sale, 2 sold out
 * or over, 3 failed the audit (audit_info says why), 4 stopped.
 */
public class SpecialSaleEntity {

    private String id;
    private String goods_title;
    private String act_desc;
    private String goods_image;
    /**
     * Both prices are int fen, so 12.50 yuan arrives as 1250; divide by 100 for display.
     */
    private int origin_price;
    private int discount_price;
    private int quantity;
    private String shop_phone;
    private String start_time;
    private String end_time;
    private String redeem_start_time;
    private String redeem_end_time;
    /**
     * The server's clock, in the same string format as the other times, so after parsing it can be
     * compared with end_time without relying on the device clock.
     */
    private String server_time;
    private int buy_count;
    /**
     * Gson leaves a missing list null, so check it before iterating.
     */
    private List<String> buyer_avatars;
    private int redeem_count;
    private int visit_count;
    private int state;
    private String audit_info;

    public String getId() {
        return id;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public int getOrigin_price() {
        return origin_price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRedeem_start_time() {
        return redeem_start_time;
    }

    public String getRedeem_end_time() {
        return redeem_end_time;
    }

    public String getServer_time() {
        return server_time;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public List<String> getBuyer_avatars() {
        return buyer_avatars;
    }

    public int getRedeem_count() {
        return redeem_count;
    }

    public int getVisit_count() {
        return visit_count;
    }

    public int getState() {
        return state;
    }

    public String getAudit_info() {
        return audit_info;
    }
}
