/*
 * A shared, stateless Func1 that casts each value to String, passes it to
 * HttpControllerConnectionService.access$3100, and emits it unchanged.
 */
package com.lordemex.data.service.mios.http.controller;

import rx.functions.Func1;

public final class ConnectionStringTap implements Func1 {
    public static final ConnectionStringTap INSTANCE = new ConnectionStringTap();

    @Override
    public final Object call(Object value) {
        String text = (String) value;
        HttpControllerConnectionService.access$3100(text);
        return text;
    }

    private ConnectionStringTap() {
    }
}
