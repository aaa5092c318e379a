package com.prilenia.ui.dialog.base;

import kotlin.c0.e.n_2;
import kotlin.v;

// Default action that does nothing.
final class NoOpActionD extends n_2 implements kotlin.c0.d.a<v> {
    /**
     * Default finish action, so closeDialog only dismisses until another action is set.
     */
    public static final NoOpActionD INSTANCE = new NoOpActionD();

    @Override
    public v invoke() {
        execute();
        return v.a;
    }

    NoOpActionD() {
        super(0);
    }

    public final void execute() {
    }
}
