/*
 * Payload for a cell that shows a scene, wrapping an HttpSceneData that is rejected at
 * construction if null. Equality stays identity, so each wrapper is distinct.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import kotlin.jvm.internal.Intrinsics;

public final class SceneElement extends DashboardElementData {

    private final HttpSceneData scene;

    public SceneElement(final HttpSceneData data) {
        super((kotlin.jvm.internal.DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(data, "data");
        this.scene = data;
    }

    public final HttpSceneData getScene() {
        return this.scene;
    }
}
