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
    public final Object call(Object throwable, Object attemptNumber) {
        Throwable error = (Throwable) throwable;
        Integer attempt = (Integer) attemptNumber;
        if (attempt > MiosMqttController.RETRY_COUNT) {
            throw Exceptions.propagate(error);
        }
        return attempt;
    }
}
