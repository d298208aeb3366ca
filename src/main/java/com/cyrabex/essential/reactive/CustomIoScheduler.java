/*
 * Lazily builds one shared scheduler over a single-thread executor on the first getInstance call
 * and keeps it for the life of the process.
 */
package com.cyrabex.essential.reactive;

import java.util.concurrent.Executors;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * One background thread for device IO, so that writes to one connection keep their order.
 */
public final class CustomIoScheduler {
    /**
     * Volatile, so the unlocked read in the double check sees a fully built scheduler.
     */
    private static volatile Scheduler instance;

    private CustomIoScheduler() {
    }

    public static Scheduler getInstance() {
        if (instance == null) {
            synchronized (CustomIoScheduler.class) {
                // Checked again under the lock so that two racing first callers create only one
                // executor.
                if (instance == null) {
                    instance = Schedulers.from(Executors.newSingleThreadExecutor());
                }
            }
        }
        return instance;
    }
}
