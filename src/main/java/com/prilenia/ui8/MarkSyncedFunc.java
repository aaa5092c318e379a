/*
 * Singleton Rx function that casts its input to Boolean, passes it to
 * RegistrationManager.markSynced, and emits it unchanged.
 */
package com.prilenia.ui8;

import rx.functions.Func1;

public final class MarkSyncedFunc implements Func1 {
    public static final MarkSyncedFunc INSTANCE = new MarkSyncedFunc();

    private MarkSyncedFunc() {
    }

    @Override
    public final Object call(Object o) {
        Boolean bool = (Boolean) o;
        RegistrationManager.markSynced(bool);
        return bool;
    }
}
