/*
 * Runs submitted tasks on one background thread, one at a time in submission order.
 */
package com.cyrabex.statsdk;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * execute task in background thread,in order to do not block main thread
 * 
 */
public final class TaskExecutor {

    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Recreates the single-thread executor when it has been shut down, so a submission after
     * shutdown still runs instead of being rejected.
     */
    public static Future<?> submitTask(Runnable task) {
        if(executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor.submit(task);
    }

    private static void shutdownExecutor() {
        executor.shutdown();
    }

    private static void cancelTask(Future<?> future) {
        // cancel(true) also interrupts the task if it is already running.
        future.cancel(true);
    }

    private static List<Runnable> shutdownExecutorNow() {
        return executor.shutdownNow();
    }

    private static void cancelRunningTask(Future<?> future) {
        future.cancel(true);
    }
}
