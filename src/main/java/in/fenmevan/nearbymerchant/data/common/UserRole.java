/*
 * Role identifiers kept as plain string constants, plus an empty marker annotation retained at
 * runtime so reflection can see it.
 */
package in.fenmevan.nearbymerchant.data.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserRole {

    public static final String MERCHANT = "merchant";
    public static final String SUB_MERCHANT = "submerchant";
    public static final String BIG_MERCHANT = "bigmerchant";
    public static final String OPERATOR = "opuser";

    @Retention(RetentionPolicy.RUNTIME)
    public @interface UserRoleTemplate {

    }

}
