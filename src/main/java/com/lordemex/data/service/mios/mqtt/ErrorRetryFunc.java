package com.lordemex.data.service.mios.mqtt;

import rx.functions.Func2;

public final class ErrorRetryFunc implements Func2 {
    public static final ErrorRetryFunc INSTANCE = new ErrorRetryFunc();

    private ErrorRetryFunc() {}

    /**
     * Hands the error and attempt number to MiosMqttController.access$2500, then returns the
     * attempt number unchanged.
     */
    @Override
    public final Object call(Object th, Object num) {
        Throwable error = (Throwable) th;
        Integer attempt = (Integer) num;
        MiosMqttController.access$2500(error, attempt);
        return attempt;
    }
}
