package in.fenmevan.nearbymerchant.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background threads for the push service's work: sending requests and printing orders.
 */
public class AsyncTaskExecutors {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }
}
