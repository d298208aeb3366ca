/*
 * Carries a single int behind a getter; for example, an amt of 500 means 5 yuan off.
 */
package in.fenmevan.nearbymerchant.data.entity.member;

/**
 * A checked discount code; amt is the discount in fen.
 */
public class MemberCheapCodeEntity {

    private int amt;

    public int getAmt() {
        return amt;
    }
}
