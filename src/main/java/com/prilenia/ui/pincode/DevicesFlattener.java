/*
 * Casts the incoming value to a List of HttpDevice and returns it as an Iterable, so
 * flatMapIterable emits each device separately. A non-List input throws ClassCastException.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;

import java.util.List;

import rx.functions.Func1;

final class DevicesFlattener<T, R> implements Func1 {
    public static final DevicesFlattener INSTANCE = new DevicesFlattener<>();

    public final Iterable<HttpDevice> asDeviceIterable(List<HttpDevice> list) {
        return list;
    }

    @Override
    public Object call(Object obj) {
        return asDeviceIterable((List) obj);
    }
}
