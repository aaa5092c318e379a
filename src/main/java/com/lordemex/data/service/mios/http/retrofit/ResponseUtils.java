package com.lordemex.data.service.mios.http.retrofit;

import java.net.HttpURLConnection;

/**
 * Status code checks on the replies of the MiOS servers.
 */
public final class ResponseUtils {

    private ResponseUtils() {
    }

    /**
     * 401: the session key or the identity token was refused and has to be renewed.
     */
    public static boolean isStatusUnauthorized(int code) {
        return code == HttpURLConnection.HTTP_UNAUTHORIZED;
    }
}
