/*
 * Supplies the retryWhen handler: each upstream error either becomes a timer, whose emission
 * resubscribes, or is passed on as the final error.
 */
package com.pelmetra.lib_common.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to maxRetries times, waiting delaySeconds before each try, then
 * passes the last error on.
 */
public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {

    private final int maxRetries;
    private final int delaySeconds;
    private int retryCount;

    public RetryWithDelay(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // The count lives in this instance and adds up across every subscription using it.
                // With 3 retries and 2 seconds, errors one to three each wait 2 s, and the fourth
                // ends the stream.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
