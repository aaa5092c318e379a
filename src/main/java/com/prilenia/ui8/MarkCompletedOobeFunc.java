/*
 * Singleton Rx function that casts its input to Boolean, hands it to
 * RegistrationManager.markSynced, and returns that same value so the stream continues unchanged.
 */
package com.prilenia.ui8;

import rx.functions.Func1;

public final class MarkCompletedOobeFunc implements Func1 {
    public static final MarkCompletedOobeFunc INSTANCE = new MarkCompletedOobeFunc();

    private MarkCompletedOobeFunc() {
    }

    @Override
    public final Object call(Object o) {
        Boolean bool = (Boolean) o;
        RegistrationManager.markSynced(bool);
        return bool;
    }
}
