/*
 * Shows short or long toasts from any context, and from a background thread through an activity.
 */
package com.cyrabex.essential.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * One Toast is reused, so a new message replaces the one on screen.
 */
public final class ToastUtil {
    /**
     * Holds the last toast shown, so the next call can cancel it.
     */
    private static Toast toast;

    private ToastUtil() {
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    public static void showToastOnUiThread(final Activity activity, final String msg) {
        // runOnUiThread runs the action directly when already on the UI thread, and posts it
        // otherwise.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showShort(activity, msg);
            }
        });
    }

    private static void show(Context context, String msg, int duration) {
        if (context == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // The application context keeps the static field from holding on to an activity.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
