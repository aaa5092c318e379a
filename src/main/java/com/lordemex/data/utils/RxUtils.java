/*
 * Reusable RxJava 1 transformers, applied with compose(), plus small factories for scheduler
 * switching, timeouts, delayed subscription, ranges and item indexing. applyTimeOut composes
 * applySchedulers itself, so a caller using it should not add applySchedulers a second time.
 */
package com.lordemex.data.utils;

import android.util.Pair;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils
{
    private static final int TIME_OUT_SECONDS_VALUE = 20;

    private RxUtils()
    {

    }

    /**
     * timeOut is in seconds. The second function ignores its argument and always returns Observable.never().
     */
    public static <T> Observable.Transformer<T, T> addTimeoutOnFirstItem(long timeOut)
    {
        return (new Observable.Transformer<T, T>()
        {
            @Override
            public Observable<T> call(Observable<T> tObservable)
            {
                // Only the first item is held to the deadline. For example, with timeOut 5, a
                // first item at 3 s followed by the next at 60 s passes, while no item within 5 s
                // ends the stream with a TimeoutException.
                return tObservable.timeout(() -> { return Observable.timer(timeOut, TimeUnit.SECONDS);}, (ot) -> { return Observable.never();});
            }
        });
    }

    public static <T> Observable.Transformer<T, T> applyNewThread()
    {
        return (new Observable.Transformer<T, T>()
        {
            public Observable<T> call(Observable<T> tObservable)
            {
                // Both the subscription work and the downstream delivery run on freshly created
                // threads, not on a shared pool.
                return tObservable.subscribeOn(Schedulers.newThread()).observeOn(Schedulers.newThread());
            }
        });
    }

    public static <T> Observable.Transformer<T, T> applySchedulers()
    {
        return (new Observable.Transformer<T, T>()
        {
            public Observable<T> call(Observable<T> tObservable)
            {
                // Work runs on the io pool and results arrive on the Android main thread, which is
                // what UI code needs.
                return tObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        });
    }

    /**
     * Uses a fixed 20 seconds. When that passes, onTimeOutReturnValue is emitted through Observable.just.
     */
    public static <T> Observable.Transformer<T, T> applyTimeOut(T onTimeOutReturnValue)
    {
        return (new Observable.Transformer<T, T>()
        {
            public Observable<T> call(Observable<T> tObservable)
            {
                // This timeout applies to the first item and to every gap after it. For example,
                // an item at 10 s followed by silence switches at 30 s to the fallback, which
                // emits onTimeOutReturnValue and completes.
                return tObservable.timeout(TIME_OUT_SECONDS_VALUE, TimeUnit.SECONDS, Observable.just(onTimeOutReturnValue)).compose(applySchedulers());
            }
        });
    }

    public static <T> Observable<T> getDelayedObservable(int delayInSeconds, Observable<T> responseObservable)
    {
        // responseObservable is subscribed only when the timer fires. With delayInSeconds 3, its
        // work starts about 3 s after subscription, not at once.
        return Observable.timer(delayInSeconds, TimeUnit.SECONDS).flatMap(new DelayedObservableFunc(responseObservable));
    }

    public static Observable<Integer> getRangeObservable(int initialValue, int length)
    {
        // A negative length means unbounded: initialValue 5 with length -1 emits 5, 6, and so on
        // up to Integer.MAX_VALUE - 1. Length 0 gives an empty stream. A negative initialValue
        // overflows the count, and range then rejects it with IllegalArgumentException.
        return length >= 0 ? Observable.range(initialValue, length) : Observable.range(initialValue, Integer.MAX_VALUE - initialValue);
    }

    /**
     * zipWith stops when the source completes, so "a", "b" become (a, 0) and (b, 1) and the range
     * is never drained.
     */
    public static <T> Observable.Transformer<T, Pair<T, Integer>> mapWithIndex()
    {
        return (new Observable.Transformer<T, Pair<T, Integer>>()
        {
            @Override
            public Observable<Pair<T, Integer>> call(Observable<T> tObservable)
            {
                // Each item becomes a Pair with the item first and an Integer from Observable.range(0,
                // Integer.MAX_VALUE) second.
                return tObservable.zipWith(Observable.range(0, Integer.MAX_VALUE), Pair::new);
            }
        });
    }
}
