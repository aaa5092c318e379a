package com.lordemex.data.service.mios.http.retrofit.interceptors;

import com.lordemex.data.service.mios.http.retrofit.ResponseUtils;

import java.io.IOException;

import timber.log.Timber;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the session key Header for MMS Services.
 */
public class SessionHeaderInterceptor implements Interceptor {


    public interface SessionStartHeaders {

        /**
         * Checks if the session for the given host is needed. Return true if it is needed and is not on cache
         * @return if it should renew the token for the given host
         */
        boolean shouldRenewSessionForHost(String host);

        /**
         * Checks if the session for the given host is needed. Return true if it is needed,
         * even if is on cache.
         * @return if the session is needed for the given host
         */
        boolean isSessionRequiredForHost(String host);

        /**
         * Uses the request to add session headers if there are any
         * @return the request with the session headers
         */
        Request getRequestWithHeaders(Chain chain);

        /**
         * Requests a new session.
         * @param setNewSessionTokenOnHeader if the new session key should be stored for the request's host
         * @return true on success, false on failed request and null on failure to connect.
         */
        Boolean refreshSession(Interceptor.Chain chain, boolean setNewSessionTokenOnHeader);
    }

    /**
     * Callers match these messages by substring through isRenewSessionError and
     * isEndpointUnreachableError, so changing the text changes what they detect. The two messages
     * must stay distinct from each other.
     */
    private static final String RENEW_SESSION_ERROR_BASE = "Could not renew session token. Server response code was";
    private static final String RENEW_SESSION_UNREACHABLE_ENDPOINT_ERROR = "Could not renew session token. Unreachable endpoint";
    private static final String RENEW_SESSION_ERROR = RENEW_SESSION_ERROR_BASE + " %s";

    private final SessionStartHeaders sessionStartHeaders;

    public SessionHeaderInterceptor(SessionStartHeaders sessionStartHeaders) {
        this.sessionStartHeaders = sessionStartHeaders;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();

        String host = original.url().host();

        Response response;
        boolean isSessionKeyRequired = sessionStartHeaders.isSessionRequiredForHost(host);
        Timber.d("isSessionKeyRequired: " + isSessionKeyRequired);
        if (isSessionKeyRequired) { // session key (and its renewal) is required
            // if there is no cached session key we renew immediately
            if( sessionStartHeaders.shouldRenewSessionForHost(host) ) { // get new session token and make the call
                // -1 marks that no call was made yet. A failed renewal then reports code -1 in its
                // message.
                return makeCallWithRenewal(chain, -1 );
            } else { // make the call and renew if needed
                original = sessionStartHeaders.getRequestWithHeaders(chain);
                response = chain.proceed(original);

                if (ResponseUtils.isStatusUnauthorized(response.code())) {
                    // The 401 response is closed before the chain is used again, so its connection
                    // is released.
                    response.close();
                    // Renewal happens at most once per request: the retried call's result is
                    // returned even if it is another 401.
                    return makeCallWithRenewal(chain, response.code() );
                }
            }
        } else { // call endpoint without session key
            response = chain.proceed(original);
        }

        return response;
    }

    private Response makeCallWithRenewal(Chain chain, int responseCode) throws IOException {
        Request original = chain.request();
        String host = original.url().host();
        Timber.d("Renewing token for %s", host);
        // Passing true stores the new key for this host, so getRequestWithHeaders below adds it.
        Boolean success = sessionStartHeaders.refreshSession(chain, true);
        // null means the token endpoint could not be reached; false means it answered without
        // success.
        if( success == null ) {
            throw new IOException(RENEW_SESSION_UNREACHABLE_ENDPOINT_ERROR);
        } else if( ! success ) {
            throw new IOException( String.format( RENEW_SESSION_ERROR, responseCode ) );
        } else {
            return chain.proceed(sessionStartHeaders.getRequestWithHeaders(chain));
        }
    }

    public static boolean isRenewSessionError(String errorMessage) {
        return errorMessage != null && errorMessage.contains(RENEW_SESSION_ERROR_BASE);
    }

    public static boolean isEndpointUnreachableError(String errorMessage) {
        return errorMessage != null && errorMessage.contains(RENEW_SESSION_UNREACHABLE_ENDPOINT_ERROR);
    }
}
