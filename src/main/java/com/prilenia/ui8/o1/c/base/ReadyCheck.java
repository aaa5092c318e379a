/*
 * Contract with a single boolean query, isReady, reporting readiness.
 */
package com.prilenia.ui8.o1.c.base;

public interface ReadyCheck {
    boolean isReady();
}
