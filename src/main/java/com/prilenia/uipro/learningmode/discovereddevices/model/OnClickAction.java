/*
 * Wraps a no-argument callback so a list row can trigger it through invokeOnClick. It has no
 * equals override, so instances compare by identity.
 */
package com.prilenia.uipro.learningmode.discovereddevices.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class OnClickAction {
    private final kotlin.jvm.functions.Function0<Unit> onClick;

    public OnClickAction(kotlin.jvm.functions.Function0<Unit> onClick) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        this.onClick = onClick;
    }

    public final void invokeOnClick() {
        this.onClick.invoke();
    }
}
