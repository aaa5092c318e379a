/*
 * Replaces any error from listing hub scenes with an empty list, so the repository's zip can still
 * finish with devices and rooms.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class SceneListErrorFallback<T, R> implements Function<Throwable, List<? extends HubScene>> {
    /**
     * Stateless, so one shared instance serves every onErrorReturn call.
     */
    public static final SceneListErrorFallback INSTANCE = new SceneListErrorFallback();

    @Override
    public final List<HubScene> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.emptyList();
    }
}
