/*
 * A mutable holder for the customer card, filled only through its setters. No value is derived
 * from another inside this class.
 */
package in.fenmevan.nearbymerchant.model.pay;

/**
 * The paying customer's card on the pay result page. The pay info and balance are HTML.
 */
public class PayCustomerModel {

    /**
     * Defaults to false and is never computed from the other fields. Code that fills the model
     * must set it explicitly, or the card reads as not empty even when every string is null.
     */
    private boolean empty;
    private String nickname;
    private String avatar;
    /**
     * Holds markup, so it has to be rendered as HTML; setting it as plain text would show the
     * tags.
     */
    private String payInfo;
    private String storedValueBalance;
    private String remark;

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getStoredValueBalance() {
        return storedValueBalance;
    }

    public void setStoredValueBalance(String storedValueBalance) {
        this.storedValueBalance = storedValueBalance;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
