/*
 * Forwards every request, first adding the header X-Cloud: 1 when the injected controller exists
 * and reports new firmware; otherwise the request passes through as is.
 */
package com.lordemex.data.service.mios.http.retrofit.interceptors;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds an extra header to the request when the controller is on the new firmware.
 */
public class EventServiceHeaderInterceptor implements Interceptor {

    private static final String NEW_CONTROLLER_EVENTS__HEADER_KEY = "X-Cloud";
    private static final String NEW_CONTROLLER_EVENTS_HEADER_VALUE = "1";

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request original = isNewController() ? addEventServiceHeader(chain.request()) : chain.request();
        return chain.proceed(original);
    }

    private Request addEventServiceHeader(Request request) {

        Request.Builder builder = request.newBuilder();
        builder.addHeader(NEW_CONTROLLER_EVENTS__HEADER_KEY, NEW_CONTROLLER_EVENTS_HEADER_VALUE);
        return builder.build();

    }

    private boolean isNewController() {

        // The controller is looked up again on each request, so a change of controller or firmware
        // applies from the next call; a null controller means no header.
        Controller controller = Injection.provideController();
        return controller != null && controller.isOnNewFirmware();
    }
}
