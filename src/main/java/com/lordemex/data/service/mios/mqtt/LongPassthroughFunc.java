package com.lordemex.data.service.mios.mqtt;

import rx.functions.Func1;

public final class LongPassthroughFunc implements Func1<Void, Long> {
    public final Long value;

    public LongPassthroughFunc(Long toReturn) {
        this.value = toReturn;
    }

    /**
     * Ignores the result and always returns the stored value.
     */
    @Override
    public Long call(Void result) {
        return this.value;
    }
}
