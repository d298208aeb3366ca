/*
 * Detects repeated taps within 500 ms. One shared timestamp serves every caller, so taps on
 * different buttons count together.
 */
package com.cyrabex.essential.utils;

import android.os.SystemClock;

public final class TouchUtil {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    private TouchUtil() {
    }

    /** True when the previous call was less than 500 ms ago. */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // The very first call finds 0 and never counts as fast.
        boolean fast = lastClickTime != 0 && now - lastClickTime < INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
