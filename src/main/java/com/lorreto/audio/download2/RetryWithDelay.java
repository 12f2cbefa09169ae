/*
 * Has the shape that Observable.retryWhen expects. Each upstream error becomes either a one-second
 * timer, whose tick resubscribes the source, or the error itself, which ends the retries.
 */
package com.lorreto.audio.download2;

import rx.Observable;
import rx.functions.Func1;

import java.util.concurrent.TimeUnit;

/**
 * Re-subscribes a failed download up to MAX_RETRIES times, DELAY_MILLIS apart, then passes the
 * error on.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private static final int MAX_RETRIES = 3;
    private static final long DELAY_MILLIS = 1000;
    /**
     * The count is never reset, so one instance grants three retries over its whole life.
     */
    private int retryCount;

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            @Override
            public Observable<?> call(Throwable throwable) {
                // Pre-increment: the first, second and third errors give counts 1 to 3 and a
                // retry, while the fourth gives 4 and passes the error on.
                if (++retryCount <= MAX_RETRIES) {
                    return Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
