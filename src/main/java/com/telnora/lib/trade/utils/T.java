/*
 * Log wrapper for the trade library: each method checks the public static isTesting flag at call
 * time and writes to the Android log only while it is true.
 */
package com.telnora.lib.trade.utils;

import android.util.Log;

/**
 * The library's log; quiet unless isShowLog(true) turned it on.
 */
public class T {

    public static boolean isTesting = false;

    public static void d(String tag, String msg) {
        if (isTesting) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isTesting) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (isTesting) {
            Log.e(tag, msg);
        }
    }
}
