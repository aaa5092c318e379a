/*
 * Keeps only the HttpDevice whose id equals the stored device id. getPinCodeList uses it to pick
 * one device out of the flattened device stream.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class DeviceIdFilter<T, R> implements Func1<HttpDevice, Boolean> {
    final String deviceId;

    @Override
    public final Boolean call(HttpDevice httpDevice) {
        // areEqual is null-safe, so a null device id matches only a null stored deviceId.
        return Intrinsics.areEqual(httpDevice.id, this.deviceId);
    }

    DeviceIdFilter(String deviceId) {
        this.deviceId = deviceId;
    }
}
