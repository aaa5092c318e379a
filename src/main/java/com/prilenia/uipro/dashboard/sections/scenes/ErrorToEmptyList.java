/*
 * Maps any error from a scene stream to an empty list, so onErrorReturn can replace a failure with
 * no items.
 */
package com.prilenia.uipro.dashboard.sections.scenes;

import com.lordemex.domain.useCases.scene.models.HttpSceneData;

import io.reactivex.functions.Function;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The type Error to empty list.
 */
final class ErrorToEmptyList<T, R> implements Function<Throwable, List<? extends HttpSceneData>> {

    public static final ErrorToEmptyList INSTANCE = new ErrorToEmptyList();

    @Override
    public final List<HttpSceneData> apply(Throwable it) {
        // The throwable is ignored; every error, whatever its kind, yields the same empty list.
        return CollectionsKt.emptyList();
    }
}
