/*
 * Removes one device, fixed at construction, from DataCoreManager once a delete call succeeds; the
 * emitted string is ignored.
 */
package com.prilenia.ui8.devicerepo;

import com.prilenia.core.DataCoreManager;

import io.reactivex.functions.Consumer;

final class DeleteDeviceConsumer<T> implements Consumer<String> {
    final String deviceId;

    DeleteDeviceConsumer(String id) {
        this.deviceId = id;
    }

    @Override
    public final void accept(String it) {
        DataCoreManager.deleteDevice(this.deviceId);
    }
}
