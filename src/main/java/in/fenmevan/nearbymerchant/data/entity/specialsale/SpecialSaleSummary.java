/*
 * Gson fills both int counters from the matching keys; payment_count is in fen, so 35000 means 350
 * yuan.
 */
package in.fenmevan.nearbymerchant.data.entity.specialsale;

/**
 * Pieces sold by all the shop's special sales and what they brought, in fen.
 */
public class SpecialSaleSummary {

    private int buy_count;
    private int payment_count;

    public int getBuy_count() {
        return buy_count;
    }

    public int getPayment_count() {
        return payment_count;
    }
}
