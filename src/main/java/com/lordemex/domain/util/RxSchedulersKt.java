/*
 * Helpers that set where RxJava chains run. The default variants for Observable, Single and
 * Completable compose shared, stateless transformers that subscribe on the io scheduler and
 * observe on the Android main thread. The variants that take an AppRxSchedulers subscribe on its
 * network scheduler and observe on its main scheduler, and they build a new transformer on each
 * call that captures the given holder.
 */
package com.lordemex.domain.util;

import io.reactivex.Completable;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class RxSchedulersKt {
    public static final <T> Observable<T> applyDefaultSchedulers(Observable<T> observable) {
        // "$this$applySchedulers" is only the name reported when the receiver is null; all six
        // helpers share this same label.
        Intrinsics.checkNotNullParameter(observable, "$this$applySchedulers");
        return observable.compose(ObservableDefaultSchedulers.INSTANCE);
    }

    public static final <T> Observable<T> applySchedulers(Observable<T> observable, final AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(observable, "$this$applySchedulers");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        // Only the holder's network and main schedulers are used; its other three are not read
        // here.
        Observable compose = observable.compose(new ObservableTransformer<T, T>() {
            @Override
            public final ObservableSource<T> apply(Observable<T> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
        Intrinsics.checkNotNullExpressionValue(compose, "compose {\n        it.sub\u2026(rxSchedulers.main)\n    }");
        return compose;
    }

    public static final <T> Single<T> applyDefaultSchedulersSingle(Single<T> single) {
        Intrinsics.checkNotNullParameter(single, "$this$applySchedulers");
        return single.compose(SingleDefaultSchedulers.INSTANCE);
    }

    /**
     * Same scheduler choice as applySchedulers, applied to a single-value Single.
     */
    public static final <T> Single<T> applySchedulersSingle(Single<T> single, final AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(single, "$this$applySchedulers");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        return single.compose(new SingleTransformer<T, T>() {
            @Override
            public final SingleSource<T> apply(Single<T> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
    }

    public static final Completable applyDefaultSchedulersCompletable(Completable completable) {
        Intrinsics.checkNotNullParameter(completable, "$this$applySchedulers");
        return completable.compose(CompletableDefaultSchedulers.INSTANCE);
    }

    /**
     * A Completable has no items, so only its completion or error crosses to the main scheduler.
     */
    public static final Completable applySchedulersCompletable(Completable completable, final AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter(completable, "$this$applySchedulers");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        return completable.compose(new io.reactivex.CompletableTransformer() {
            @Override
            public final io.reactivex.CompletableSource apply(Completable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
    }
}
