package com.cyrabex.essential.reactive;

import rx.Observable;

/**
 * Decides on which threads a request runs and delivers its results.
 */
public interface ExecutorTransformer {
    <T> Observable.Transformer<T, T> transformer();
}
