/*
 * Singleton Rx function that casts its input to Boolean, passes it to
 * RegistrationManager.markEulaAccepted, and returns the same Boolean unchanged.
 */
package com.prilenia.ui8;

import rx.functions.Func1;

public final class MarkAsUnlockFunc implements Func1 {
    public static final MarkAsUnlockFunc INSTANCE = new MarkAsUnlockFunc();

    private MarkAsUnlockFunc() {
    }

    @Override
    public final Object call(Object o) {
        Boolean bool = (Boolean) o;
        RegistrationManager.markEulaAccepted(bool);
        return bool;
    }
}
