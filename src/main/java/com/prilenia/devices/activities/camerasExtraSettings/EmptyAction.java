/*
 * Stateless no-op callback, shared through INSTANCE, for command results whose success value is
 * ignored.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

final class EmptyAction<T> implements rx.functions.Action1<Object> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
    }

    @Override
    public final void call(Object obj) {
    }
}
