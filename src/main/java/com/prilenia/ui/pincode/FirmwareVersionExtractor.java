/*
 * Reads the firmware version field from user data.
 */
package com.prilenia.ui.pincode;

import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;

import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class FirmwareVersionExtractor<T, R> implements Func1<HttpUserData, String> {
    public static final FirmwareVersionExtractor INSTANCE = new FirmwareVersionExtractor<>();

    @Override
    public final String call(HttpUserData httpUserData) {
        String firmwareVersion = httpUserData.firmwareVersion;
        // A null version throws here instead of flowing on. In getFirmwareVersion that error is
        // caught further down the chain and becomes an empty string.
        Intrinsics.checkNotNull(firmwareVersion);
        return firmwareVersion;
    }
}
