/*
 * Thin static wrappers route colour, colour-state-list and drawable lookups through
 * ResourcesCompat, and background setting through ViewCompat, so callers need no API-level checks
 * of their own.
 */
package in.fenmevan.nearbymerchant.utils;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

/**
 * Resource access that works on every API level.
 */
public class ResourceUtil {

    public static int getColor(Resources resources, int colorId) {
        // A null theme means theme attributes referenced by the resource are not resolved against
        // any theme.
        return ResourcesCompat.getColor(resources, colorId, null);
    }

    public static ColorStateList getColorStateList(Resources resources, int colorId) {
        return ResourcesCompat.getColorStateList(resources, colorId, null);
    }

    public static Drawable getDrawable(Resources resources, int drawableId) {
        // An unknown id makes the lookup throw Resources.NotFoundException rather than return
        // null.
        return ResourcesCompat.getDrawable(resources, drawableId, null);
    }

    public static void setViewDrawable(View view, Drawable drawable) {
        ViewCompat.setBackground(view, drawable);
    }
}
