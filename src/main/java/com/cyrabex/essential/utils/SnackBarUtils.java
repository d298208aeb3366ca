/*
 * Shows a short Snackbar on the given view, and does nothing when the view is null.
 */
package com.cyrabex.essential.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

public final class SnackBarUtils {
    private SnackBarUtils() {
    }

    public static void showShortSnackBar(View anchor, String msg) {
        if (anchor != null) {
            Snackbar.make(anchor, msg, Snackbar.LENGTH_SHORT).show();
        }
    }
}
