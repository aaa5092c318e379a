/*
 * Shared, stateless transformer behind applyDefaultSchedulersCompletable. The wrapped Completable
 * is subscribed on the io scheduler, and its completion or error is delivered on the Android main
 * thread.
 */
package com.lordemex.domain.util;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

final class CompletableDefaultSchedulers implements io.reactivex.CompletableTransformer {
    public static final CompletableDefaultSchedulers INSTANCE = new CompletableDefaultSchedulers();

    CompletableDefaultSchedulers() {
    }

    @Override // io.reactivex.CompletableTransformer
    public final io.reactivex.CompletableSource apply(Completable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
