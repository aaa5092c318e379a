/*
 * Shared zero-argument function whose invoke runs the empty execute and returns Unit;
 * BaseViewModel uses INSTANCE as its finish action until replaced.
 */
package com.prilenia.ui.dialog.base;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Default action that does nothing.
final class NoOpActionD extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public static final NoOpActionD INSTANCE = new NoOpActionD();

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    NoOpActionD() {
        super(0);
    }

    public final void execute() {
    }
}
