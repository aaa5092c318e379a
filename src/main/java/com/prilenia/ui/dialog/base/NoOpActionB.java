package com.prilenia.ui.dialog.base;

import kotlin.c0.e.n_2;
import kotlin.v;

// Default action that does nothing.
final class NoOpActionB extends n_2 implements kotlin.c0.d.a<v> {
    /**
     * Shared instance used as BaseDialogFragment's default loadAction.
     */
    public static final NoOpActionB INSTANCE = new NoOpActionB();

    @Override
    public v invoke() {
        execute();
        return v.a;
    }

    NoOpActionB() {
        super(0);
    }

    public final void execute() {
    }
}
