package com.lordemex.domain.c.cloud;

import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.common.EmptyParams;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceListData;

import i.a.h0.n_2;
import i.a.p_2;

import kotlin.c0.e.l_2;

/**
 * Stateless, so one shared INSTANCE serves every request.
 */
final class ListDevicesFunction<T, R> implements n_2<ApiCloudOperation, p_2<VoiDeviceListData>> {
    public static final ListDevicesFunction INSTANCE = new ListDevicesFunction();

    ListDevicesFunction() {
    }

    @Override
    public final p_2<VoiDeviceListData> apply(ApiCloudOperation apiCloudOperation) {
        l_2.e(apiCloudOperation, "apiCloudOperation");
        // Posts the "abstract-list" operation with empty parameters and reads the response through
        // VoiDeviceListTypeRef.
        return apiCloudOperation.postApiCloudService(new CloudRequest<>("abstract-list", new EmptyParams(), null, 4, null),
                new VoiDeviceListTypeRef());
    }
}
