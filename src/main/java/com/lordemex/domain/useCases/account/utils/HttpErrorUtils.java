/*
 * Turns errors from account HTTP calls into RxJava 1 rx.Observable results that a stream can
 * switch to on error. Each mapper reads the HTTP error body once as text and compares it with
 * known server messages. A match becomes a typed exception whose errorMessage holds that text.
 * Every other case becomes an Observable of a single null, so the caller's stream goes on instead
 * of failing.
 */
package com.lordemex.domain.useCases.account.utils;

import java.io.IOException;

import rx.Observable;

import retrofit2.HttpException;

public final class HttpErrorUtils {

    /**
     * Returns null when reading the body throws IOException. A null never matches the error
     * strings below, so the caller falls through to Observable.just(null).
     */
    private static String readErrorBody(HttpException err) {
        String errMsg = null;
        try {
            // Any HTTP status that carries a readable body is treated alike; only the body text
            // decides the result.
            errMsg = err.response().errorBody().string();
        } catch (IOException e) {
            timber.log.Timber.e("could not extract error message from " + err.getMessage() + " : " + e.getMessage());
        }
        return errMsg;
    }

    /**
     * Only the two listed server messages, compared ignoring case, become ChangePasswordException.
     * Any other HTTP error, any non-HTTP error and any unreadable body yield Observable.just(null).
     */
    public static Observable<? extends Boolean> mapChangePasswordError(Throwable err) {
        // Declared raw, so the same variable can hold either the Boolean null emission or an error
        // Observable without a cast.
        Observable errObs = Observable.just(null);
        if (err instanceof HttpException) {
            HttpException httpException = (HttpException) err;

            String errMsg = readErrorBody(httpException);
            // The literal is the receiver of equalsIgnoreCase, so a null body is compared without
            // a NullPointerException.
            if ("ERROR:No matching username:password in database".equalsIgnoreCase(errMsg)
                    || "ERROR:Invalid parameters:NewPassword".equalsIgnoreCase(errMsg)) {
                errObs = Observable.error(new ChangePasswordException(httpException, errMsg));
            }
        }
        return errObs;
    }

    /**
     * Keeps the HttpException as its cause and the matched body text in errorMessage. That text
     * lets a caller tell the two password failures apart. The constructor is package-private, so
     * only this package creates it.
     */
    public static class ChangePasswordException extends Exception {
        public final String errorMessage;

        ChangePasswordException(final Throwable throwable,
                                final String errorMessage) {
            super(throwable);
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Same flow as mapChangePasswordError, but it matches the two duplicate email or username
     * messages. T only shapes the caller's stream type: the non-error result is always a single
     * null.
     */
    public static <T> Observable<? extends T> mapCreateAccountError(Throwable err) {
        Observable errObs = Observable.just(null);
        if (err instanceof HttpException) {
            HttpException httpException = (HttpException) err;
            String errMsg = readErrorBody(httpException);
            if ("ERROR:Email already exists".equalsIgnoreCase(errMsg)
                    || "ERROR:Username already exists".equalsIgnoreCase(errMsg)) {
                errObs = Observable.error(new CreateAccountException(httpException, errMsg));
            }
        }
        return errObs;
    }

    /**
     * errorMessage holds the matched body text, which tells a duplicate email from a duplicate
     * username; the cause is the HttpException.
     */
    public static class CreateAccountException extends Exception {
        public final String errorMessage;

        CreateAccountException(final Throwable throwable,
                               final String errorMessage) {
            super(throwable);
            this.errorMessage = errorMessage;
        }
    }
}
