/*
 * Holds only the user id, as text; null unless filled.
 */
package in.fenmevan.nearbymerchant.data.entity.register;

/**
 * Reply of the first sign-up step: the new user id.
 */
public class PreSignupEntity {

    private String userid;

    public String getUserid() {
        return userid;
    }
}
