package com.prilenia.ui.dialog.base;

import kotlin.c0.e.n_2;
import kotlin.v;

// Default action that does nothing.
final class NoOpActionC extends n_2 implements kotlin.c0.d.a<v> {
    /**
     * Shared instance referenced from BaseViewModel's constructor.
     */
    public static final NoOpActionC INSTANCE = new NoOpActionC();

    @Override
    public v invoke() {
        execute();
        return v.a;
    }

    NoOpActionC() {
        super(0);
    }

    public final void execute() {
    }
}
