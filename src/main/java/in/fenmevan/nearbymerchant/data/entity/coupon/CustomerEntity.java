/*
 * Holds two read-only strings per customer and appears both in the detail's customer_info and in
 * the new-customers list.
 */
package in.fenmevan.nearbymerchant.data.entity.coupon;

/**
 * A customer an activity brought, by name and avatar.
 */
public class CustomerEntity {
    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
