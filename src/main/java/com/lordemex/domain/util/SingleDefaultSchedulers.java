/*
 * Shared, stateless transformer behind applyDefaultSchedulersSingle. The Single is subscribed on
 * the io scheduler, and its one success or error arrives on the Android main thread.
 */
package com.lordemex.domain.util;

import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

final class SingleDefaultSchedulers<Upstream, Downstream> implements SingleTransformer {
    public static final SingleDefaultSchedulers INSTANCE = new SingleDefaultSchedulers();

    SingleDefaultSchedulers() {
    }

    @Override // io.reactivex.SingleTransformer
    public final SingleSource apply(Single it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
