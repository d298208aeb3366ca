/*
 * Holds only a source-retained lint annotation, so nothing of it exists at run time.
 */
package in.fenmevan.nearbymerchant.common;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Paid member service state, as AccountPayStateModelMapper sets it: "1" never opened, "2" free
 * trial, "3" free trial expired, "4" bought, "5" bought and expired.
 */
public class AccountPayState {

    /**
     * Restricts a String to these five codes. The codes are strings, so they must be compared with
     * equals, not ==.
     */
    @StringDef({"1", "2", "3", "4", "5"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AccountPayStateDef {
    }
}
