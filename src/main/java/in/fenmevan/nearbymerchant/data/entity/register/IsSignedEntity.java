/*
 * Holds two flags as ints; any value other than 1, including the 0 default, means not set.
 */
package in.fenmevan.nearbymerchant.data.entity.register;

/**
 * Whether a phone number is signed up (is_signup 1) and whether it is a sales man (is_saleman 1).
 */
public class IsSignedEntity {

    private int is_signup;
    private int is_saleman;

    public int getIs_signup() {
        return is_signup;
    }

    public int getIs_saleman() {
        return is_saleman;
    }
}
