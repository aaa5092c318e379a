/*
 * Observable transformer that applyDefaultSchedulers composes into each chain it receives,
 * including the results of the cloud use cases.
 */
package com.lordemex.domain.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless, so every applyDefaultSchedulers call shares INSTANCE; subscribes on io.reactivex.schedulers.Schedulers.io() and
 * observes on a.a().
 */
final class ObservableDefaultSchedulers<Upstream, Downstream> implements ObservableTransformer {
    public static final ObservableDefaultSchedulers INSTANCE = new ObservableDefaultSchedulers();

    ObservableDefaultSchedulers() {
    }

    @Override // io.reactivex.ObservableTransformer
    public final ObservableSource apply(Observable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The transformer is raw-typed, so items pass through unchecked; applyDefaultSchedulers'
        // generic signature restores the element type for callers.
        return it.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
