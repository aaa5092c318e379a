/*
 * Builds the device-list request. Given an ApiCloudOperation, it posts an "abstract-list" request
 * with empty parameters and decodes the reply as VoiDeviceListData. The single INSTANCE holds no
 * state, so GetVoiDevicesUseCase reuses it on every call.
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.common.EmptyParams;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceListData;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

final class ListDevicesFunction<T, R> implements Function<ApiCloudOperation, Observable<VoiDeviceListData>> {
    public static final ListDevicesFunction INSTANCE = new ListDevicesFunction();

    ListDevicesFunction() {
    }

    @Override
    public final Observable<VoiDeviceListData> apply(ApiCloudOperation apiCloudOperation) {
        Intrinsics.checkNotNullParameter(apiCloudOperation, "apiCloudOperation");
        return apiCloudOperation.postApiCloudService(new CloudRequest<>("abstract-list", new EmptyParams(), "1"),
                new VoiDeviceListTypeRef());
    }
}
