/*
 * Keeps one pending finish call on the main looper. Each onActivity removes it and posts it again
 * five minutes ahead, so only the latest activity counts.
 */
package in.fenmevan.nearbymerchant.zxing.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Finishes a scan screen that has read nothing for five minutes, to spare the battery. Counting
 * stops while the screen is paused.
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask;

    public InactivityTimer(Activity activity) {
        finishTask = activity::finish;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onResume() {
        onActivity();
    }

    public void onPause() {
        // onPause and shutdown only remove the pending call; the next onResume starts a full five
        // minutes again.
        handler.removeCallbacks(finishTask);
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
