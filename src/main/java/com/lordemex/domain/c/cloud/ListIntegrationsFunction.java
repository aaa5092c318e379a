package com.lordemex.domain.c.cloud;

import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.common.EmptyParams;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsListData;

import i.a.h0.n_2;
import i.a.p_2;

import kotlin.c0.e.l_2;

/**
 * Stateless, so one shared INSTANCE serves every request.
 */
final class ListIntegrationsFunction<T, R> implements n_2<ApiCloudOperation, p_2<VoiIntegrationsListData>> {
    public static final ListIntegrationsFunction INSTANCE = new ListIntegrationsFunction();

    ListIntegrationsFunction() {
    }

    @Override
    public final p_2<VoiIntegrationsListData> apply(ApiCloudOperation apiCloudOperation) {
        l_2.e(apiCloudOperation, "apiCloudOperation");
        // Posts "integrations-list" with empty parameters and returns the whole response as
        // VoiIntegrationsListData, with no mapping afterwards.
        return apiCloudOperation.postApiCloudService(new CloudRequest<>("integrations-list", new EmptyParams(), null, 4, null),
                new IntegrationsListTypeRef());
    }
}
