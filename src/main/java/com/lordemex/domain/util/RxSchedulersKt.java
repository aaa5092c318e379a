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
    /**
     * Uses the shared default transformer rather than injected schedulers; applySchedulers takes
     * them from an AppRxSchedulers instead.
     */
    public static final <T> Observable<T> applyDefaultSchedulers(Observable<T> $this$applyDefaultSchedulers) {
        Intrinsics.checkNotNullParameter($this$applyDefaultSchedulers, "$this$applySchedulers");
        return $this$applyDefaultSchedulers.compose(ObservableDefaultSchedulers.INSTANCE);
    }

    public static final <T> Observable<T> applySchedulers(Observable<T> $this$applySchedulers, final AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter($this$applySchedulers, "$this$applySchedulers");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        Observable compose = $this$applySchedulers.compose(new ObservableTransformer<T, T>() {
            @Override
            public final ObservableSource<T> apply(Observable<T> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Work is subscribed on the network scheduler and results are delivered on main;
                // operators chained after this call also run on main.
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
        Intrinsics.checkNotNullExpressionValue(compose, "compose {\n        it.sub\u2026(rxSchedulers.main)\n    }");
        return compose;
    }

    public static final <T> Single<T> applyDefaultSchedulersSingle(Single<T> $this$applyDefaultSchedulersSingle) {
        Intrinsics.checkNotNullParameter($this$applyDefaultSchedulersSingle, "$this$applySchedulers");
        // Single counterpart of applyDefaultSchedulers, using the shared SingleDefaultSchedulers
        // instance.
        return $this$applyDefaultSchedulersSingle.compose(SingleDefaultSchedulers.INSTANCE);
    }

    public static final <T> Single<T> applySchedulersSingle(Single<T> $this$applySchedulersSingle, final AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter($this$applySchedulersSingle, "$this$applySchedulers");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        return $this$applySchedulersSingle.compose(new SingleTransformer<T, T>() {
            @Override
            public final SingleSource<T> apply(Single<T> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Passes the network scheduler first and main second, the same pairing
                // applySchedulers uses.
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
    }

    public static final Completable applyDefaultSchedulersCompletable(Completable $this$applyDefaultSchedulersCompletable) {
        Intrinsics.checkNotNullParameter($this$applyDefaultSchedulersCompletable, "$this$applySchedulers");
        // Completable counterpart of applyDefaultSchedulers, using the shared
        // CompletableDefaultSchedulers instance.
        return $this$applyDefaultSchedulersCompletable.compose(CompletableDefaultSchedulers.INSTANCE);
    }

    public static final Completable applySchedulersCompletable(Completable $this$applySchedulersCompletable, final AppRxSchedulers rxSchedulers) {
        Intrinsics.checkNotNullParameter($this$applySchedulersCompletable, "$this$applySchedulers");
        Intrinsics.checkNotNullParameter(rxSchedulers, "rxSchedulers");
        return $this$applySchedulersCompletable.compose(new io.reactivex.CompletableTransformer() {
            @Override
            public final io.reactivex.CompletableSource apply(Completable it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Network scheduler first, main second, as in the other variants.
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
    }
}
