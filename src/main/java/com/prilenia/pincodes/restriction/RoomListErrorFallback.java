/*
 * Replaces any error from loading rooms with an empty list, so scenes can still be mapped and
 * emitted when rooms fail.
 */
package com.prilenia.pincodes.restriction;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

final class RoomListErrorFallback<T, R> implements Function<Throwable, List<? extends Room>> {
    /**
     * Stateless, so one shared instance serves every onErrorReturn call.
     */
    public static final RoomListErrorFallback INSTANCE = new RoomListErrorFallback();

    @Override
    public final List<Room> apply(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return CollectionsKt.emptyList();
    }
}
