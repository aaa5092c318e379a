/*
 * Logs a failed device rename through Timber, using only the throwable's message, and does not
 * rethrow the error.
 */
package com.prilenia.devices.plugins;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

final class DeviceNameErrorHandler<T> implements Consumer<Throwable> {
    public static final DeviceNameErrorHandler INSTANCE = new DeviceNameErrorHandler();

    DeviceNameErrorHandler() {
    }

    @Override
    public final void accept(Throwable e) {
        Timber.e("error changing device name: " + e.getMessage());
    }
}
