package com.lordemex.domain.util;

import i.a.b;
import i.a.c0;
import i.a.d0;
import i.a.p_2;
import i.a.u;
import i.a.v;
import i.a.y;

import kotlin.c0.e.l_2;

public final class RxSchedulersKt {
    /**
     * Uses the shared default transformer rather than injected schedulers; applySchedulers takes
     * them from an AppRxSchedulers instead.
     */
    public static final <T> p_2<T> applyDefaultSchedulers(p_2<T> $this$applyDefaultSchedulers) {
        l_2.e($this$applyDefaultSchedulers, "$this$applySchedulers");
        return $this$applyDefaultSchedulers.compose(ObservableDefaultSchedulers.INSTANCE);
    }

    public static final <T> p_2<T> applySchedulers(p_2<T> $this$applySchedulers, final AppRxSchedulers rxSchedulers) {
        l_2.e($this$applySchedulers, "$this$applySchedulers");
        l_2.e(rxSchedulers, "rxSchedulers");
        p_2 compose = $this$applySchedulers.compose(new v<T, T>() {
            @Override
            public final u<T> apply(p_2<T> it) {
                l_2.e(it, "it");
                // Work is subscribed on the network scheduler and results are delivered on main;
                // operators chained after this call also run on main.
                return it.subscribeOn(rxSchedulers.getNetwork()).observeOn(rxSchedulers.getMain());
            }
        });
        l_2.d(compose, "compose {\n        it.sub\u2026(rxSchedulers.main)\n    }");
        return compose;
    }

    public static final <T> y<T> applyDefaultSchedulersSingle(y<T> $this$applyDefaultSchedulersSingle) {
        l_2.e($this$applyDefaultSchedulersSingle, "$this$applySchedulers");
        // Single counterpart of applyDefaultSchedulers, using the shared SingleDefaultSchedulers
        // instance.
        return $this$applyDefaultSchedulersSingle.e(SingleDefaultSchedulers.INSTANCE);
    }

    public static final <T> y<T> applySchedulersSingle(y<T> $this$applySchedulersSingle, final AppRxSchedulers rxSchedulers) {
        l_2.e($this$applySchedulersSingle, "$this$applySchedulers");
        l_2.e(rxSchedulers, "rxSchedulers");
        return $this$applySchedulersSingle.e(new d0<T, T>() {
            @Override
            public final c0<T> a(y<T> it) {
                l_2.e(it, "it");
                // Passes the network scheduler first and main second, the same pairing
                // applySchedulers uses.
                return it.J(rxSchedulers.getNetwork()).y(rxSchedulers.getMain());
            }
        });
    }

    public static final b applyDefaultSchedulersCompletable(b $this$applyDefaultSchedulersCompletable) {
        l_2.e($this$applyDefaultSchedulersCompletable, "$this$applySchedulers");
        // Completable counterpart of applyDefaultSchedulers, using the shared
        // CompletableDefaultSchedulers instance.
        return $this$applyDefaultSchedulersCompletable.e(CompletableDefaultSchedulers.INSTANCE);
    }

    public static final b applySchedulersCompletable(b $this$applySchedulersCompletable, final AppRxSchedulers rxSchedulers) {
        l_2.e($this$applySchedulersCompletable, "$this$applySchedulers");
        l_2.e(rxSchedulers, "rxSchedulers");
        return $this$applySchedulersCompletable.e(new i.a.e_2() {
            @Override
            public final i.a.d a(b it) {
                l_2.e(it, "it");
                // Network scheduler first, main second, as in the other variants.
                return it.x(rxSchedulers.getNetwork()).p(rxSchedulers.getMain());
            }
        });
    }
}
