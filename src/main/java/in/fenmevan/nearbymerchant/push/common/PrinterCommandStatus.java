/*
 * Groups the allowed printer mode values behind an annotation.
 */
package in.fenmevan.nearbymerchant.push.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Work mode of a printer connection: 1 normal printing, 2 test page, 3 connect only.
 */
public class PrinterCommandStatus {

    /**
     * Source retention: lint checks annotated ints against 1, 2 and 3 at compile time, and nothing
     * is kept at run time.
     */
    @IntDef({1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrinterCommandStatusDef {
    }
}
