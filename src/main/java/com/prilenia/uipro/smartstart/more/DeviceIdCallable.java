/*
 * Wraps a device's id as a Callable result, so Single.fromCallable in removeDevice receives the id
 * or fails.
 */
package com.prilenia.uipro.smartstart.more;

import com.prilenia.uipro.smartstart.common.SmartStartDataHolder;

import java.util.concurrent.Callable;

final class DeviceIdCallable<V> implements Callable<String> {
    final SmartStartDataHolder device;

    public final String call() {
        final String id = device.getId();
        // The exception becomes the Single's error, so no removal request is sent and the view
        // model's error handler runs instead.
        if (id == null) {
            throw new IllegalArgumentException("Device id not found");
        }
        return id;
    }

    DeviceIdCallable(final SmartStartDataHolder device) {
        super();
        this.device = device;
    }
}
