/*
 * A Jackson type token that makes the cloud call parse responses as Dashboards.
 */
package com.lordemex.domain.useCases.dashboard.custom

import com.fasterxml.jackson.core.type.TypeReference
import com.lordemex.data.service.mios.models.cloud.dashboard.Dashboards

internal class DashboardsTypeReference : TypeReference<Dashboards>()
