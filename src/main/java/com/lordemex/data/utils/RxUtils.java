package com.lordemex.data.utils;

import android.util.Pair;

import java.util.concurrent.TimeUnit;

import n.e_2;
import n.s.a;

public class RxUtils
{
    private static final int TIME_OUT_SECONDS_VALUE = 20;

    private RxUtils()
    {

    }

    /**
     * timeOut is in seconds. The second function ignores its argument and always returns e_2.b0().
     */
    public static <T> e_2.c<T, T> addTimeoutOnFirstItem(long timeOut)
    {
        return (new e_2.c<T, T>()
        {
            @Override
            public e_2<T> call(e_2<T> tObservable)
            {
                return tObservable.J0(() -> { return e_2.L0(timeOut, TimeUnit.SECONDS);}, (ot) -> { return e_2.b0();});
            }
        });
    }

    public static <T> e_2.c<T, T> applyNewThread()
    {
        return (new e_2.c<T, T>()
        {
            public e_2<T> call(e_2<T> tObservable)
            {
                return tObservable.x0(a.d()).c0(a.d());
            }
        });
    }

    public static <T> e_2.c<T, T> applySchedulers()
    {
        return (new e_2.c<T, T>()
        {
            public e_2<T> call(e_2<T> tObservable)
            {
                return tObservable.x0(a.c()).c0(n.m.c.a.b());
            }
        });
    }

    /**
     * Uses a fixed 20 seconds. When that passes, onTimeOutReturnValue is emitted through e_2.U.
     */
    public static <T> e_2.c<T, T> applyTimeOut(T onTimeOutReturnValue)
    {
        return (new e_2.c<T, T>()
        {
            public e_2<T> call(e_2<T> tObservable)
            {
                return tObservable.f(applySchedulers()).H0(20L, TimeUnit.SECONDS, e_2.U(onTimeOutReturnValue));
            }
        });
    }

    /**
     * delayInSeconds is in seconds. DelayedObservableFunc ignores the incoming value and returns
     * responseObservable.
     */
    public static <T> e_2<T> getDelayedObservable(int delayInSeconds, e_2<T> responseObservable)
    {
        return e_2.L0(delayInSeconds, TimeUnit.SECONDS).H(new DelayedObservableFunc(responseObservable));
    }

    public static e_2<Integer> getRangeObservable(int initialValue, int length)
    {
        // A negative length is replaced by Integer.MAX_VALUE - initialValue. For example, start 10
        // gives 2147483637.
        return length >= 0 ? e_2.j0(initialValue, length) : e_2.j0(initialValue, Integer.MAX_VALUE - initialValue);
    }

    public static <T> e_2.c<T, Pair<T, Integer>> mapWithIndex()
    {
        return (new e_2.c<T, Pair<T, Integer>>()
        {
            @Override
            public e_2<Pair<T, Integer>> call(e_2<T> tObservable)
            {
                // Each item becomes a Pair with the item first and an Integer from e_2.j0(0,
                // Integer.MAX_VALUE) second.
                return tObservable.b1(e_2.j0(0, Integer.MAX_VALUE), Pair::new);
            }
        });
    }
}
