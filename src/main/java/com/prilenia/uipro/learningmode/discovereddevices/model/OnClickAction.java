package com.prilenia.uipro.learningmode.discovereddevices.model;

import kotlin.c0.e.l_2;
import kotlin.v;

/**
 * Holds one no-argument action that is run again on each invokeOnClick call. It has no equals, so
 * two instances are equal only if identical.
 */
public final class OnClickAction {
    private final kotlin.c0.d.a<v> onClick;

    public OnClickAction(kotlin.c0.d.a<v> onClick) {
        l_2.e(onClick, "onClick");
        this.onClick = onClick;
    }

    public final void invokeOnClick() {
        this.onClick.invoke();
    }
}
