/*
 * Sends each request to one of several base URLs by replacing the placeholder base in its URL. On
 * an I/O failure it moves to the next base and tries again, with at most one attempt per base. The
 * chosen index is kept across requests, so later requests start at the last server that was
 * switched to. The listener hears the starting server on construction and each later switch.
 */
package com.lordemex.data.service.mios.http.retrofit.interceptors;

import java.io.IOException;

import timber.log.Timber;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries on the next endpoint in the list if the current connection fails
 */
public class RoundRobinRetryInterceptor implements Interceptor {

    public static final String BASEURL_PLACEHOLDER = "https://baseurl_placeholder.com";
    private final String[] baseUrls;
    /**
     * Index into baseUrls, shared by concurrent requests; starts at 0.
     */
    private volatile int selectedEndpoint;
    private final ServerChangeListener serverChangeListener;

    public RoundRobinRetryInterceptor(String[] baseUrls, ServerChangeListener serverChangeListener) {
        this.baseUrls = baseUrls;
        this.serverChangeListener = serverChangeListener;
        notifyServerListener();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        int maxTries = baseUrls.length;
        Request request = chain.request();
        Request copiedRequest;
        for (int i = 0; i < maxTries; i++ ) {
            copiedRequest  = changeRequestEndpoint(request, baseUrls[selectedEndpoint]);
            try {
                Timber.i("Web Request: %s", copiedRequest.url());
                return chain.proceed(copiedRequest);
            } catch (IOException e) {
                e.printStackTrace();
                Timber.e("Connect failed on %s", baseUrls[selectedEndpoint]);
                synchronized (this) {
                    // Wraps around: with three URLs, a failure on index 2 moves to index 0.
                    selectedEndpoint = (selectedEndpoint + 1) % baseUrls.length;
                }
                notifyServerListener();
                // Once every base has failed, the last exception is rethrown instead of trying
                // again.
                if (i + 1 == maxTries) {
                    throw e;
                }
            }
        }
        // Reached only with an empty list, which sends the request with the placeholder still in
        // its URL.
        return chain.proceed(request);
    }

    private void notifyServerListener() {
        // The bound check keeps an empty list from causing an index error.
        if (serverChangeListener != null && selectedEndpoint < baseUrls.length) {
            serverChangeListener.onCurrentServerChanged(baseUrls[selectedEndpoint]);
        }
    }

    /**
     * Replaces the placeholder base URL of the request with the given one
     * @param currentRequest to be cloned and modified
     * @param newHost to replace https://baseurl_placeholder.com
     * @return modified request
     */
    private Request changeRequestEndpoint(Request currentRequest, String newHost) {
        // Plain text replacement: every occurrence of the placeholder in the full URL is swapped,
        // and a URL without it is left unchanged.
        final HttpUrl newUrl = HttpUrl.get((currentRequest.url().toString().replace(BASEURL_PLACEHOLDER, newHost)));
        return currentRequest.newBuilder().url(newUrl).build();
    }

    public interface ServerChangeListener {
        void onCurrentServerChanged(String newServer);
    }
}
