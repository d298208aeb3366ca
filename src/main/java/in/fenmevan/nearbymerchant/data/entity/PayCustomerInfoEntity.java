/*
 * Holds a payer's profile and totals from JSON; the ints num and txamt read 0 when missing, while
 * balance is a string.
 */
package in.fenmevan.nearbymerchant.data.entity;

/**
 * Customer of a payment, when known.
 */
public class PayCustomerInfoEntity {

    private String nickname;
    private String avatar;
    private int num;
    /**
     * An int amount with no fraction part.
     */
    private int txamt;
    private String balance;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getNum() {
        return num;
    }

    public int getTxamt() {
        return txamt;
    }

    public String getBalance() {
        return balance;
    }
}
