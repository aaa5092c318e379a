/*
 * Maps any scene-update response to true without reading it, so the save result only reflects that
 * a response arrived; callers share the one INSTANCE.
 */
package com.lordemex.domain.scene.cloud;

import com.lordemex.data.service.mios.models.cloud.scene.responses.UpdateGlobalSceneResponse;

import io.reactivex.functions.Function;

final class UpdateResponseMapper<T, R> implements Function<UpdateGlobalSceneResponse, Boolean> {
    public static final UpdateResponseMapper INSTANCE = new UpdateResponseMapper<>();

    UpdateResponseMapper() {
    }

    @Override
    public final Boolean apply(UpdateGlobalSceneResponse it) {
        return true;
    }
}
