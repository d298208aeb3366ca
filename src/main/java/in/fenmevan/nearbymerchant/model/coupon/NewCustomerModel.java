/*
 * Plain holder of a customer's display name and avatar string, both null until set.
 */
package in.fenmevan.nearbymerchant.model.coupon;

/**
 * A customer an activity brought.
 */
public class NewCustomerModel {

    private String customerName;
    /**
     * Kept as a String, not a Uri; nothing here parses it.
     */
    private String customerAvatar;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }
}
