/*
 * Repeats a request whose attempt timed out. With allowedRetryCount n, up to n attempts that throw
 * SocketTimeoutException are logged and repeated, then one final attempt is made and any exception
 * from it propagates. Any other IOException is rethrown at once.
 */
package com.lordemex.data.service.mios.http.retrofit.interceptors;

import java.io.IOException;
import java.net.SocketTimeoutException;

import timber.log.Timber;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tries the same again if connection timed out
 */
public class TimeoutRetryInterceptor implements Interceptor {

    private final int allowedRetryCount;

    public TimeoutRetryInterceptor(int allowedRetryCount) {
        this.allowedRetryCount = allowedRetryCount;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        // E.g. n = 2 gives at most three attempts; n = 0 or less gives a single one.
        for (int i = 0 ; i < allowedRetryCount; i++) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (!(e instanceof SocketTimeoutException) || i >= allowedRetryCount) {
                    throw e;
                }
                e.printStackTrace();
                Timber.e("Connect failed on, now retrying %s", request.url());
            }
        }
        return chain.proceed(request);
    }
}
