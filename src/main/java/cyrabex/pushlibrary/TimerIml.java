/*
 * Runs one repeating TimerTask at a time.
 */
package cyrabex.pushlibrary;

import java.util.Timer;
import java.util.TimerTask;

public class TimerIml {
    private Timer timer;

    /**
     * Runs the task after delay ms, then every period ms, on the timer's own thread.
     */
    public void startTimerSchedule(TimerTask task, long delay, long period) {
        // Cancels any earlier timer first. A TimerTask can be scheduled only once, so each call
        // needs a new task.
        stopTimer();
        timer = new Timer();
        timer.schedule(task, delay, period);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
