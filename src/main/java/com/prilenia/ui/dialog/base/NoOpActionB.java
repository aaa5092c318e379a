/*
 * Shared zero-argument function whose invoke runs the empty execute and returns Unit;
 * BaseDialogFragment uses INSTANCE as its default load action.
 */
package com.prilenia.ui.dialog.base;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Default action that does nothing.
final class NoOpActionB extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public static final NoOpActionB INSTANCE = new NoOpActionB();

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    NoOpActionB() {
        super(0);
    }

    public final void execute() {
    }
}
