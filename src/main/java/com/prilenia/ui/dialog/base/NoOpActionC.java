/*
 * Shared zero-argument function whose invoke runs the empty execute and returns Unit;
 * BaseViewModel's constructor refers to INSTANCE as a ready action.
 */
package com.prilenia.ui.dialog.base;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

// Default action that does nothing.
final class NoOpActionC extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
    public static final NoOpActionC INSTANCE = new NoOpActionC();

    @Override
    public Unit invoke() {
        execute();
        return Unit.INSTANCE;
    }

    NoOpActionC() {
        super(0);
    }

    public final void execute() {
    }
}
