/*
 * Fetches the cloud "dashboard_list" for an ApiCloudOperation and emits the dashboards keyed by
 * id. GetDashboardDataUseCase passes this object to executeApiCloudOperation.
 */
package com.lordemex.domain.useCases.dashboard.custom

import com.lordemex.data.service.mios.http.ApiCloudOperation
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest
import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboard
import com.lordemex.data.service.mios.models.cloud.dashboard.DashboardRequestParams
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object DashboardListFetcher :
    Function<ApiCloudOperation, Observable<Map<String, Dashboard>>> {
    override fun apply(t: ApiCloudOperation): Observable<Map<String, Dashboard>> {
        // The response is parsed as Dashboards through the type token, and DashboardsMapExtractor
        // then unwraps the id-to-dashboard map.
        return t.postApiCloudService(
            CloudRequest(
                "dashboard_list",
                DashboardRequestParams()
            ),
            DashboardsTypeReference()
        ).map(DashboardsMapExtractor)
    }
}
