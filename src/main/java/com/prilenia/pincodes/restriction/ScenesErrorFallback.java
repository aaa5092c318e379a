/*
 * Final error fallback for the scene repository's zipped load: it logs the failure and hands the
 * subscriber an empty scene list, so the cache is reset to empty instead of the stream failing.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.log.Logger;

final class ScenesErrorFallback<T, R> implements Function<Throwable, List<? extends HttpSceneData>> {
    public static final ScenesErrorFallback INSTANCE = new ScenesErrorFallback();

    @Override
    public final List<HttpSceneData> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Only the message goes to the log; the full trace goes to standard error through
        // printStackTrace.
        Logger.info("Requesting Scenes Error: " + it.getMessage());
        it.printStackTrace();
        return CollectionsKt.emptyList();
    }
}
