/*
 * A process-wide timer service: the manager keeps one ScheduleTask per callback on a lazily
 * created single-thread ScheduledExecutorService. startSchedule replaces any earlier task of the
 * same callback, and each run reports its next delay back through onTaskDone. stopSchedule and
 * shutdown cancel pending runs. Every manager method locks the manager, so scheduling, completion
 * and cancelling never interleave.
 */
package in.fenmevan.nearbymerchant.push.scheduletask;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the push timers (heartbeat, rebind, request timeouts, printer reconnect) on one background
 * thread. shutdown() cancels every timer; the next startSchedule starts a new thread.
 */
public class ScheduleTaskService {

    private static ScheduleTaskService instance;
    private final ScheduleTaskManager manager = new ScheduleTaskManager();

    private ScheduleTaskService() {
    }

    public static synchronized ScheduleTaskService getInstance() {
        if (instance == null) {
            instance = new ScheduleTaskService();
        }
        return instance;
    }

    /**
     * The context is not used; init only creates the executor ahead of the first schedule.
     */
    public void init(Context context) {
        manager.executor();
    }

    public void shutdown() {
        manager.shutdown();
    }

    public ScheduleTaskManager getScheduleTaskManager() {
        return manager;
    }

    public static class ScheduleTaskManager {
        private ScheduledExecutorService executor;
        /**
         * Maps each callback to its single live task; the identity check in onTaskDone relies on
         * there being one entry per callback.
         */
        private final Map<ScheduleTask.Callback, ScheduleTask> tasks = new ConcurrentHashMap<>();

        synchronized ScheduledExecutorService executor() {
            if (executor == null) {
                // One thread runs all tasks in turn, so a slow callback delays every other timer.
                executor = Executors.newSingleThreadScheduledExecutor();
            }
            return executor;
        }

        /**
         * Runs the callback after delay ms; a running schedule of the same callback is replaced.
         */
        public synchronized void startSchedule(ScheduleTask.Callback callback, long delay) {
            // Cancelling the old task first keeps two runs of one callback from being pending at
            // once.
            stopSchedule(callback);
            ScheduleTask task = new ScheduleTask(callback, this);
            // A negative delay is clamped to 0, so the task runs as soon as the thread is free.
            task.future = executor().schedule(task, Math.max(delay, 0), TimeUnit.MILLISECONDS);
            tasks.put(callback, task);
        }

        public synchronized void stopSchedule(ScheduleTask.Callback callback) {
            ScheduleTask task = tasks.remove(callback);
            if (task != null) {
                // cancel(false) lets a run already in progress finish; its onTaskDone then finds
                // the map changed and stops there.
                task.future.cancel(false);
            }
        }

        synchronized void onTaskDone(ScheduleTask task, ScheduleTask.Callback callback, long delay) {
            // A stop or restart during the run has already removed or replaced this schedule.
            if (tasks.get(callback) != task) {
                return;
            }
            // Example: a callback returning 5000 runs again 5 s later with the same task object,
            // so its map entry stays valid, while a return of 0 removes the entry. A null executor
            // means shutdown has run.
            if (delay > 0 && executor != null) {
                task.future = executor.schedule(task, delay, TimeUnit.MILLISECONDS);
            } else {
                tasks.remove(callback);
            }
        }

        /**
         * Afterwards the executor is null, so the next executor() call, for example from
         * startSchedule, builds a new thread; shutdownNow also tries to interrupt a callback that
         * is running.
         */
        synchronized void shutdown() {
            for (ScheduleTask task : tasks.values()) {
                task.future.cancel(false);
            }
            tasks.clear();
            if (executor != null) {
                executor.shutdownNow();
                executor = null;
            }
        }
    }
}
