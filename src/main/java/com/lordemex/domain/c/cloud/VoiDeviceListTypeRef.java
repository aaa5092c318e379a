/*
 * Jackson type token that lets the abstract-list reply decode as VoiDeviceListData despite type
 * erasure.
 */
package com.lordemex.domain.c.cloud;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.service.mios.models.cloud.voi.VoiDeviceListData;

public final class VoiDeviceListTypeRef extends TypeReference<VoiDeviceListData> {
    VoiDeviceListTypeRef() {
    }
}
