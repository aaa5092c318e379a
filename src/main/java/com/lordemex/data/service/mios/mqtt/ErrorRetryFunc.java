package com.lordemex.data.service.mios.mqtt;

import rx.exceptions.Exceptions;
import rx.functions.Func2;

public final class ErrorRetryFunc implements Func2 {
    public static final ErrorRetryFunc INSTANCE = new ErrorRetryFunc();

    private ErrorRetryFunc() {}

    /**
     * Passes the error on once the attempt number is past MiosMqttController.RETRY_COUNT, else
     * returns the attempt number unchanged.
     */
    @Override
    public final Object call(Object th, Object num) {
        Throwable error = (Throwable) th;
        Integer attempt = (Integer) num;
        if (attempt > MiosMqttController.RETRY_COUNT) {
            throw Exceptions.propagate(error);
        }
        return attempt;
    }
}
