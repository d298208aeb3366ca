/*
 * Sets an activity's status bar to a solid colour, optionally darkened first by scaling each RGB
 * channel; the two-argument form does the window work and the three-argument form only computes
 * the colour.
 */
package in.fenmevan.nearbymerchant.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar (Android 5.0 and later; older systems keep theirs).
 */
public class StatusBarUtil {

    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status flag would override the solid colour, and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to have any
            // effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * The colour darkened by statusBarAlpha (0 keeps it, 255 makes it black).
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // With statusBarAlpha 51, keep is 0.8, so red 200 becomes (int)(160 + 0.5) = 160; the +
        // 0.5 rounds to nearest, and Color.rgb drops the input alpha so the result is opaque.
        float keep = 1 - statusBarAlpha / 255f;
        setColor(activity, Color.rgb((int) (Color.red(color) * keep + 0.5), (int) (Color.green(color) * keep + 0.5),
                (int) (Color.blue(color) * keep + 0.5)));
    }
}
