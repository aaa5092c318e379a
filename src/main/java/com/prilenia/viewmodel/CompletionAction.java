/*
 * Adapts an optional Kotlin callback to an RxJava completion Action; with a null callback,
 * completion does nothing.
 */
package com.prilenia.viewmodel;

import io.reactivex.functions.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CompletionAction implements Action {
    private final Function0<Unit> onComplete;

    CompletionAction(Function0<Unit> onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        if (onComplete != null) {
            onComplete.invoke();
        }
    }
}
