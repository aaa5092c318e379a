package com.prilenia.viewmodel;

import i.a.f0.a;

import kotlin.jvm.functions.Function0;

/**
 * Stateless. Each invoke returns a new a, and the lazy in DoorbellViewModel calls it at most once.
 */
final class DisposableFactory implements Function0<a> {
    static final DisposableFactory INSTANCE = new DisposableFactory();

    @Override
    public a invoke() {
        return new a();
    }
}
