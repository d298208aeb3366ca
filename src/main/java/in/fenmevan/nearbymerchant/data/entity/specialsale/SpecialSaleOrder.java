/*
 * One row of a redeemed-order page, filled by Gson. SpecialSaleOrderGroup collects these by day,
 * and specialSaleOrderRedeem returns one on its own.
 */
package in.fenmevan.nearbymerchant.data.entity.specialsale;

/**
 * One redeemed special-sale order: what was bought, when it was redeemed, with which code, its
 * price in yuan and the buyer's phone.
 */
public class SpecialSaleOrder {

    private String orderId;
    private String title;
    private String ship_time;
    private String redeem_code;
    /**
     * A yuan string, unlike the int fen of SpecialSaleEntity, so it must not be divided by 100
     * again.
     */
    private String price;
    private String tel;

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getShip_time() {
        return ship_time;
    }

    public String getRedeem_code() {
        return redeem_code;
    }

    public String getPrice() {
        return price;
    }

    public String getTel() {
        return tel;
    }
}
