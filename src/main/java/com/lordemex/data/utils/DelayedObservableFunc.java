package com.lordemex.data.utils;

import n.e_2;

public final class DelayedObservableFunc implements n.n.f_2
{

    public final e_2 observable;

    public DelayedObservableFunc(e_2 observable)
    {
        this.observable = observable;
    }

    /**
     * The argument is ignored, and every call returns the observable given to the constructor.
     */
    @Override
    public final Object call(Object aLong)
    {
        e_2 result = this.observable;
        return result;
    }

}
