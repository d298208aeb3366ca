/*
 * A static factory for the transformer that moves work to RxJava's IO scheduler and moves delivery
 * to the Android main thread.
 */
package com.cyrabex.essential.reactive;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class ReactiveExecutor {
    private ReactiveExecutor() {
    }

    /**
     * Work on the IO scheduler, results on the Android main thread.
     */
    public static <T> Observable.Transformer<T, T> asycTransformer() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                // subscribeOn picks the thread the source runs on, and observeOn picks where
                // downstream operators and subscribers receive items.
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
