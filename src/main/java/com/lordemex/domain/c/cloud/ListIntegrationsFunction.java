/*
 * Builds the integrations-list request. Given an ApiCloudOperation, it posts an
 * "integrations-list" request with empty parameters and decodes the reply through
 * IntegrationsListTypeRef. Because it holds no state, its INSTANCE is shared by every
 * GetIntegrationsListUseCase.execute() call.
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.common.EmptyParams;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsListData;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

final class ListIntegrationsFunction<T, R> implements Function<ApiCloudOperation, Observable<VoiIntegrationsListData>> {
    public static final ListIntegrationsFunction INSTANCE = new ListIntegrationsFunction();

    ListIntegrationsFunction() {
    }

    @Override
    public final Observable<VoiIntegrationsListData> apply(ApiCloudOperation apiCloudOperation) {
        Intrinsics.checkNotNullParameter(apiCloudOperation, "apiCloudOperation");
        return apiCloudOperation.postApiCloudService(new CloudRequest<>("integrations-list", new EmptyParams(), "1"),
                new IntegrationsListTypeRef());
    }
}
