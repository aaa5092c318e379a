/*
 * A shared, stateless Func1 that casts each value to String, passes it to
 * HttpControllerConnectionService.access$2500, and emits it unchanged.
 */
package com.lordemex.data.service.mios.http.controller;

import rx.functions.Func1;

public final class ConnectionErrorTap implements Func1 {
    public static final ConnectionErrorTap INSTANCE = new ConnectionErrorTap();

    @Override
    public final Object call(Object value) {
        String text = (String) value;
        HttpControllerConnectionService.access$2500(text);
        return text;
    }

    private ConnectionErrorTap() {
    }
}
