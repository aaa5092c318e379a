/*
 * Subclasses Jackson's TypeReference to keep the UpdateGlobalSceneResponse type for deserializing
 * scene-update replies.
 */
package com.lordemex.domain.scene.cloud;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.service.mios.models.cloud.scene.responses.UpdateGlobalSceneResponse;

public final class UpdateResponseType extends TypeReference<UpdateGlobalSceneResponse> {
    UpdateResponseType() {}
}
