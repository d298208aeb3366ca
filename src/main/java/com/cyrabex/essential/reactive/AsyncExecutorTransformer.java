/*
 * An ExecutorTransformer that delegates to ReactiveExecutor.asycTransformer, so each call returns
 * a new transformer with the same thread split.
 */
package com.cyrabex.essential.reactive;

import rx.Observable;

/**
 * Subscribes on the IO scheduler and observes on the Android main thread.
 */
public class AsyncExecutorTransformer implements ExecutorTransformer {
    @Override
    public <T> Observable.Transformer<T, T> transformer() {
        return ReactiveExecutor.asycTransformer();
    }
}
