/*
 * A Func1 that ignores its argument and returns the stored observable, so
 * RxUtils.getDelayedObservable can flatMap a timer tick into it.
 */
package com.lordemex.data.utils;

import rx.Observable;
import rx.functions.Func1;

public final class DelayedObservableFunc implements Func1
{

    public final Observable observable;

    public DelayedObservableFunc(Observable observable)
    {
        this.observable = observable;
    }

    @Override
    public final Object call(Object aLong)
    {
        return this.observable;
    }

}
