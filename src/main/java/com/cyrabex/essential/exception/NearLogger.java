/*
 * Sends errors and messages to the Android log. String.valueOf turns a null message into the text
 * "null", so no call fails on it, and a null throwable is dropped.
 */
package com.cyrabex.essential.exception;

import android.util.Log;

/**
 * Central log for non-fatal errors. Never throws.
 */
public final class NearLogger {
    private static final String TAG = "NearLogger";

    private NearLogger() {
    }

    public static void log(Throwable t) {
        if (t != null) {
            // The throwable is passed as well, so its stack trace is logged along with the
            // message.
            Log.e(TAG, String.valueOf(t.getMessage()), t);
        }
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
