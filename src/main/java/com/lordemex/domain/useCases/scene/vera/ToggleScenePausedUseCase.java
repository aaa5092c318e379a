/*
 * Flips a scene's paused flag and saves the scene through CreateSceneUseCase.
 */
package com.lordemex.domain.useCases.scene.vera;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ToggleScenePausedUseCase implements UseCase<HttpScene> {

    private final HttpScene scene;

    public ToggleScenePausedUseCase(HttpScene scene) {
        // The paused flag is changed on the instance built here from the given scene.
        this.scene = new HttpScene.Builder(scene).build();
    }

    @Override
    public Observable<HttpScene> execute() {
        // The flag flips on every execute call, before any subscription, so two calls restore the
        // original state.
        scene.setPaused(!scene.isPaused());
        return new CreateSceneUseCase(scene).execute();
    }
}
