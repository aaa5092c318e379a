package com.lordemex.data.service.mios.mqtt;

import rx.functions.Func1;

public final class LongPassthroughFunc implements Func1<Void, Long> {
    public final Long value;

    public LongPassthroughFunc(Long toReturn) {
        this.value = toReturn;
    }

    /**
     * Passes the value and the result to MiosMqttController.access$2900, and always returns the
     * stored value.
     */
    @Override
    public Long call(Void result) {
        MiosMqttController.access$2900(this.value, result);
        return this.value;
    }
}
