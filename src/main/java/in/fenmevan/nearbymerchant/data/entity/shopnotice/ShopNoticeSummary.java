/*
 * Two totals across all shop notices, read-only.
 */
package in.fenmevan.nearbymerchant.data.entity.shopnotice;

/**
 * Members reached by the shop's notices and the payments that followed, in fen.
 */
public class ShopNoticeSummary {

    private int member_count;
    /**
     * A sum in fen despite the name: 5000 is 50.00.
     */
    private int payment_count;

    public int getMember_count() {
        return member_count;
    }

    public int getPayment_count() {
        return payment_count;
    }
}
