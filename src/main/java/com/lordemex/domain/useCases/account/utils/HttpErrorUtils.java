package com.lordemex.domain.useCases.account.utils;

import java.io.IOException;

import n.e_2;

import retrofit2.adapter.rxjava.HttpException;

public final class HttpErrorUtils {

    /**
     * Returns null when reading the body throws IOException. A null never matches the error
     * strings below, so the caller falls through to e_2.U(null).
     */
    private static String readErrorBody(HttpException err) {
        String errMsg = null;
        try {
            errMsg = err.response().errorBody().string();
        } catch (IOException e) {
            o.a.a.d("could not extract error message from " + err.getMessage() + " : " + e.getMessage());
        }
        return errMsg;
    }

    /**
     * Only the two listed server messages, compared ignoring case, become ChangePasswordException.
     * Any other HTTP error, any non-HTTP error and any unreadable body yield e_2.U(null).
     */
    public static e_2<? extends Boolean> mapChangePasswordError(Throwable err) {
        e_2 errObs = e_2.U(null);
        if (err instanceof HttpException) {
            HttpException httpException = (HttpException) err;

            String errMsg = readErrorBody(httpException);
            if ("ERROR:No matching username:password in database".equalsIgnoreCase(errMsg)
                    || "ERROR:Invalid parameters:NewPassword".equalsIgnoreCase(errMsg)) {
                errObs = e_2.B(new ChangePasswordException(httpException, errMsg));
            }
        }
        return errObs;
    }

    public static class ChangePasswordException extends Exception {
        /**
         * The raw server message, so callers can tell which of the matched errors occurred.
         */
        public final String errorMessage;

        ChangePasswordException(final Throwable throwable,
                                final String errorMessage) {
            super(throwable);
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Same pattern as mapChangePasswordError: only the duplicate email and duplicate username
     * messages become CreateAccountException.
     */
    public static <T> e_2<? extends T> mapCreateAccountError(Throwable err) {
        e_2 errObs = e_2.U(null);
        if (err instanceof HttpException) {
            HttpException httpException = (HttpException) err;
            String errMsg = readErrorBody(httpException);
            if ("ERROR:Email already exists".equalsIgnoreCase(errMsg)
                    || "ERROR:Username already exists".equalsIgnoreCase(errMsg)) {
                errObs = e_2.B(new CreateAccountException(httpException, errMsg));
            }
        }
        return errObs;
    }

    public static class CreateAccountException extends Exception {
        public final String errorMessage;

        CreateAccountException(final Throwable throwable,
                               final String errorMessage) {
            super(throwable);
            this.errorMessage = errorMessage;
        }
    }
}
