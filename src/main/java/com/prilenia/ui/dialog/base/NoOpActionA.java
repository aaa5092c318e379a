package com.prilenia.ui.dialog.base;

import kotlin.c0.e.n_2;
import kotlin.v;

// Default action that does nothing.
final class NoOpActionA extends n_2 implements kotlin.c0.d.a<v> {
    /**
     * Shared instance used as BaseDialogFragment's default readyAction.
     */
    public static final NoOpActionA INSTANCE = new NoOpActionA();

    @Override
    public v invoke() {
        execute();
        return v.a;
    }

    NoOpActionA() {
        super(0);
    }

    public final void execute() {
    }
}
