/*
 * Queues every submitted task onto one static single-thread executor, so tasks from any caller run
 * strictly one after another; a task that throws does not stop later ones, since the pool replaces
 * its worker thread.
 */
package in.fenmevan.nearbymerchant.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread for the push service's work: sending requests and printing orders. Tasks
 * run one at a time, in the order given, as the print task relies on: a print task started while
 * another runs finds the queue the first one left.
 */
public class AsyncTaskExecutors {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }
}
