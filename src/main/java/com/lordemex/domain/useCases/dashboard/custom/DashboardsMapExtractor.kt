/*
 * Unwraps the dashboard map from a parsed response. A null map throws, and inside the Observable
 * map step that becomes an error signal.
 */
package com.lordemex.domain.useCases.dashboard.custom

import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboard
import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboards
import io.reactivex.functions.Function

internal object DashboardsMapExtractor : Function<Dashboards, Map<String, Dashboard>> {
    override fun apply(t: Dashboards): Map<String, Dashboard> {
        return t.dashboards ?: throw NullPointerException("Dashboards map unavailable")
    }
}
