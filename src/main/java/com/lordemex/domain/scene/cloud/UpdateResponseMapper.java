package com.lordemex.domain.scene.cloud;

import com.lordemex.data.service.mios.models.cloud.scene.responses.UpdateGlobalSceneResponse;

import i.a.h0.n_2;

/**
 * Maps any update response to true; a failed save reaches callers only as a stream error, never as
 * false.
 */
final class UpdateResponseMapper<T, R> implements n_2<UpdateGlobalSceneResponse, Boolean> {
    public static final UpdateResponseMapper INSTANCE = new UpdateResponseMapper<>();

    UpdateResponseMapper() {
    }

    @Override
    public final Boolean apply(UpdateGlobalSceneResponse it) {
        return true;
    }
}
