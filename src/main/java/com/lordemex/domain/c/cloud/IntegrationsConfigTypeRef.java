/*
 * Jackson type token that lets the integrations-config reply decode as
 * VoiIntegrationsConfigListData despite type erasure.
 */
package com.lordemex.domain.c.cloud;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.service.mios.models.cloud.voi.VoiIntegrationsConfigListData;

public final class IntegrationsConfigTypeRef extends TypeReference<VoiIntegrationsConfigListData> {
    IntegrationsConfigTypeRef() {
    }
}
