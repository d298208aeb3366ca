/*
 * Read-only Gson result that bounds the special-sale creation form; it has no setters, so Gson
 * fills the private fields from the JSON keys of the same names, and a missing key leaves 0 or
 * null.
 */
package in.fenmevan.nearbymerchant.data.entity.specialsale;

import java.util.List;

/**
 * Limits of a new special sale: the highest discount (0.7 = at most 70% of the price), the most
 * redeem days and pieces, the server's time in seconds, and the rules.
 */
public class SpecialSaleCreateConfigEntity {

    /**
     * A fraction of the origin price, not a percentage: with 0.7 and an origin price of 1000 fen,
     * the sale price may be at most 700 fen.
     */
    private float max_dicount;
    private int max_expire_days;
    private long timestamp;
    private List<String> rule_descr;
    private int sale_max_count;

    public float getMax_dicount() {
        return max_dicount;
    }

    public int getMax_expire_days() {
        return max_expire_days;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public List<String> getRule_descr() {
        return rule_descr;
    }

    public int getSale_max_count() {
        return sale_max_count;
    }
}
