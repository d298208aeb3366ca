/*
 * A Runnable the manager schedules for a callback; after each run it hands the returned delay back
 * to the manager, which decides whether to schedule it again.
 */
package in.fenmevan.nearbymerchant.push.scheduletask;

import java.util.concurrent.ScheduledFuture;

/**
 * One scheduled run of a callback. The callback returns the delay in ms until its next run; 0 or
 * less ends the schedule.
 */
public class ScheduleTask implements Runnable {

    public interface Callback {
        long doSchedule();
    }

    private final Callback callback;
    private final ScheduleTaskService.ScheduleTaskManager manager;
    /**
     * Set by the manager right after scheduling and used to cancel the pending run; it is
     * package-private so only the manager touches it.
     */
    ScheduledFuture<?> future;

    ScheduleTask(Callback callback, ScheduleTaskService.ScheduleTaskManager manager) {
        this.callback = callback;
        this.manager = manager;
    }

    @Override
    public void run() {
        long delay = 0;
        try {
            // An exception leaves the delay at 0, which ends the schedule instead of ending the
            // executor thread.
            delay = callback.doSchedule();
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.onTaskDone(this, callback, delay);
    }
}
