/*
 * Source-only lint annotation that restricts an int to the codes 1 to 4; lint flags any other
 * literal where it is applied.
 */
package in.fenmevan.nearbymerchant.common;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * What a printer screen is waiting for: 1 a test print, 2 a connect, 3 a reconnect, 4 nothing
 * (the attempt has finished).
 */
public class PrinterMode {

    @IntDef({1, 2, 3, 4})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrinterModeStatusDef {
    }
}
