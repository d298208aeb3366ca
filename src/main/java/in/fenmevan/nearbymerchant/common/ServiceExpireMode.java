/*
 * Source-only lint annotation that restricts a String to these five list names. Lint flags any
 * other string passed where it is applied.
 */
package in.fenmevan.nearbymerchant.common;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The list whose expiry tip bar was tapped, for the statistics of ServiceExpireTipPresenter.
 */
public class ServiceExpireMode {

    @StringDef({"coupon", "member_card", "member_list", "notify", "notify_coupon"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceExpireModeDef {
    }
}
