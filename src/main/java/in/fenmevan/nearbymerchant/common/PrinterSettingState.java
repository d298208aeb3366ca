/*
 * Source-only lint annotation that limits a String to the step codes "1" to "10". Because the
 * codes are strings, they must be compared with equals.
 */
package in.fenmevan.nearbymerchant.common;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Step of the Wi-Fi printer setting screen: "1" scanning, "2" scan results, "3" entering an IP,
 * "4" connecting, "5" connected, "6" connect failed, "7" binding, "8" bound, "9" bind failed,
 * "10" loading the printer templates.
 */
public class PrinterSettingState {

    /**
     * A new step must be added to this list, or lint rejects it wherever the annotation is used.
     */
    @StringDef({"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrinterSettingStateDef {
    }
}
