package com.lordemex.domain.util;

import i.a.c0;
import i.a.d0;
import i.a.e0.c.a;
import i.a.y;

import kotlin.c0.e.l_2;

/**
 * Stateless transformer shared through INSTANCE by applyDefaultSchedulersSingle, with the same
 * scheduler pair.
 */
final class SingleDefaultSchedulers<Upstream, Downstream> implements d0 {
    public static final SingleDefaultSchedulers INSTANCE = new SingleDefaultSchedulers();

    SingleDefaultSchedulers() {
    }

    @Override // i.a.d0
    public final c0 a(y it) {
        l_2.e(it, "it");
        return it.J(i.a.o0.a.b()).y(a.a());
    }
}
