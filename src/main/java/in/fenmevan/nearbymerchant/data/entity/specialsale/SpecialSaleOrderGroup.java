/*
 * Gson fills it from one element of the list that specialSaleRedeemOrders returns; one page can
 * hold several days, newest first.
 */
package in.fenmevan.nearbymerchant.data.entity.specialsale;

import java.util.List;

/**
 * The orders redeemed on one day, with that day's count and amount in yuan.
 */
public class SpecialSaleOrderGroup {

    private List<SpecialSaleOrder> orders;
    private String date;
    private int total_count;
    /**
     * A yuan string, like the price of each order, not int fen.
     */
    private String total_amount;

    public List<SpecialSaleOrder> getOrders() {
        return orders;
    }

    public String getDate() {
        return date;
    }

    public int getTotal_count() {
        return total_count;
    }

    public String getTotal_amount() {
        return total_amount;
    }
}
