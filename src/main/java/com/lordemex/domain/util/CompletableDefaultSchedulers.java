package com.lordemex.domain.util;

import i.a.b;
import i.a.e0.c.a;

import kotlin.c0.e.l_2;

/**
 * Stateless transformer shared through INSTANCE by applyDefaultSchedulersCompletable, with the
 * same scheduler pair.
 */
final class CompletableDefaultSchedulers implements i.a.e_2 {
    public static final CompletableDefaultSchedulers INSTANCE = new CompletableDefaultSchedulers();

    CompletableDefaultSchedulers() {
    }

    @Override // i.a.e_2
    public final i.a.d a(b it) {
        l_2.e(it, "it");
        return it.x(i.a.o0.a.b()).p(a.a());
    }
}
