/*
 * Builds one OkHttp client and one Retrofit instance from a Builder's settings, and makes every
 * service from them. The constructor adds interceptors in a fixed order: server rotation (only
 * with several base URLs), timeout retry, fixed headers, session headers, then the caller's own.
 * Each one rewrites the request before passing it on, so later interceptors see what earlier ones
 * changed. Replies go to the first converter that accepts the type: strings and scalars, then XML
 * models, then JSON through Jackson. build() needs at least one base URL.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lordemex.data.service.mios.http.retrofit.interceptors.RoundRobinRetryInterceptor;
import com.lordemex.data.service.mios.http.retrofit.interceptors.SessionHeaderInterceptor;
import com.lordemex.data.service.mios.http.retrofit.interceptors.TimeoutRetryInterceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services of the MiOS REST servers. One base URL is used as it is; with
 * several, requests go to a placeholder host and RoundRobinRetryInterceptor sends them to the
 * servers in turn, moving on when one can't be reached.
 */
public class MiosRestRetrofitFactory {

    private static final long DEFAULT_TIMEOUT_SECONDS = 30L;

    private final Retrofit retrofit;

    private MiosRestRetrofitFactory(Builder builder) {
        // The connect, read and write timeouts all use the one builder value, which is 30 seconds
        // unless it is set.
        final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(builder.timeout, TimeUnit.SECONDS)
                .readTimeout(builder.timeout, TimeUnit.SECONDS)
                .writeTimeout(builder.timeout, TimeUnit.SECONDS);

        final String baseUrl;
        // With exactly one URL no rotation interceptor is added, and the listener is told once,
        // right here, which server is in use. With two or more URLs the listener is handed to the
        // interceptor instead.
        if (builder.baseUrls.length > 1) {
            // The placeholder is swapped for the selected server before the session headers are
            // chosen, since those go by host.
            clientBuilder.addInterceptor(new RoundRobinRetryInterceptor(builder.baseUrls, builder.serverChangeListener));
            baseUrl = RoundRobinRetryInterceptor.BASEURL_PLACEHOLDER;
        } else {
            baseUrl = builder.baseUrls[0];
            if (builder.serverChangeListener != null) {
                builder.serverChangeListener.onCurrentServerChanged(baseUrl);
            }
        }
        // A count of zero (the default) or a negative count adds no retry interceptor.
        if (builder.timeoutRetryCount > 0) {
            clientBuilder.addInterceptor(new TimeoutRetryInterceptor(builder.timeoutRetryCount));
        }
        if (!builder.headers.isEmpty()) {
            // The map is copied, so later changes to the caller's map don't reach the requests.
            final Map<String, String> headers = new HashMap<>(builder.headers);
            clientBuilder.addInterceptor(chain -> {
                final Request.Builder requestBuilder = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    // header() replaces any header of the same name already on the request, so
                    // these fixed values win over headers set by the service method.
                    requestBuilder.header(header.getKey(), header.getValue());
                }
                return chain.proceed(requestBuilder.build());
            });
        }
        if (builder.sessionStartHeaders != null) {
            clientBuilder.addInterceptor(new SessionHeaderInterceptor(builder.sessionStartHeaders));
        }
        // Caller interceptors run last, so they see the session headers already added.
        for (Interceptor interceptor : builder.interceptors) {
            clientBuilder.addInterceptor(interceptor);
        }

        // Unknown JSON fields are skipped instead of failing the call, so replies that carry extra
        // fields still parse.
        final ObjectMapper objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(new SimpleXmlConverterFactory())
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build();
    }

    /**
     * All services made by one factory share its client, base URL and interceptors.
     */
    public <T> T createService(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    public static class Builder {

        /**
         * The array is empty by default, which build() rejects.
         */
        private String[] baseUrls = new String[0];
        private Map<String, String> headers = Collections.emptyMap();
        private List<Interceptor> interceptors = Collections.emptyList();
        private long timeout = DEFAULT_TIMEOUT_SECONDS;
        /**
         * The count is zero by default, so timed-out requests are not sent again.
         */
        private int timeoutRetryCount;
        private SessionHeaderInterceptor.SessionStartHeaders sessionStartHeaders;
        private RoundRobinRetryInterceptor.ServerChangeListener serverChangeListener;

        public Builder setBaseUrls(String... baseUrls) {
            this.baseUrls = baseUrls;
            return this;
        }

        /**
         * An empty map, which is the default, adds no header interceptor.
         */
        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * The list is copied, so later edits to the caller's list are not seen.
         */
        public Builder setInterceptors(List<? extends Interceptor> interceptors) {
            this.interceptors = new ArrayList<>(interceptors);
            return this;
        }

        /**
         * Connect, read and write timeout, in seconds.
         */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        /**
         * How many times a request that timed out is sent again.
         */
        public Builder setTimeoutRetryCount(int timeoutRetryCount) {
            this.timeoutRetryCount = timeoutRetryCount;
            return this;
        }

        /**
         * Null sends the requests without session headers.
         */
        public Builder setSessionStartHeaders(SessionHeaderInterceptor.SessionStartHeaders sessionStartHeaders) {
            this.sessionStartHeaders = sessionStartHeaders;
            return this;
        }

        /**
         * With one base URL the listener is called once during construction. With several it goes
         * to the rotation interceptor.
         */
        public Builder setServerChangeListener(RoundRobinRetryInterceptor.ServerChangeListener serverChangeListener) {
            this.serverChangeListener = serverChangeListener;
            return this;
        }

        public MiosRestRetrofitFactory build() {
            // An empty array stops here with IllegalStateException, and the message ends in "[]".
            if (baseUrls.length == 0) {
                throw new IllegalStateException("No base url: " + Arrays.toString(baseUrls));
            }
            return new MiosRestRetrofitFactory(this);
        }
    }
}
