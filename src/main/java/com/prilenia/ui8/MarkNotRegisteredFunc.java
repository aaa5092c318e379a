/*
 * Singleton Rx function that casts its input to Boolean, hands it to
 * RegistrationManager.markAccountUserUpdated, and returns that value so the stream passes through
 * unchanged.
 */
package com.prilenia.ui8;

import rx.functions.Func1;

public final class MarkNotRegisteredFunc implements Func1 {
    public static final MarkNotRegisteredFunc INSTANCE = new MarkNotRegisteredFunc();

    private MarkNotRegisteredFunc() {
    }

    @Override
    public final Object call(Object o) {
        Boolean bool = (Boolean) o;
        RegistrationManager.markAccountUserUpdated(bool);
        return bool;
    }
}
