package com.lordemex.domain.util;

import i.a.e0.c.a;
import i.a.p_2;
import i.a.u;
import i.a.v;

import kotlin.c0.e.l_2;

/**
 * Stateless, so every applyDefaultSchedulers call shares INSTANCE; subscribes on i.a.o0.a.b() and
 * observes on a.a().
 */
final class ObservableDefaultSchedulers<Upstream, Downstream> implements v {
    public static final ObservableDefaultSchedulers INSTANCE = new ObservableDefaultSchedulers();

    ObservableDefaultSchedulers() {
    }

    @Override // i.a.v
    public final u apply(p_2 it) {
        l_2.e(it, "it");
        return it.subscribeOn(i.a.o0.a.b()).observeOn(a.a());
    }
}
