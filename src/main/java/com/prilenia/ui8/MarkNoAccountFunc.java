/*
 * Singleton Rx function that casts its input to Boolean, passes it to
 * RegistrationManager.markConsentAccepted, and emits the same Boolean unchanged.
 */
package com.prilenia.ui8;

import rx.functions.Func1;

public final class MarkNoAccountFunc implements Func1 {
    public static final MarkNoAccountFunc INSTANCE = new MarkNoAccountFunc();

    private MarkNoAccountFunc() {
    }

    @Override
    public final Object call(Object o) {
        Boolean bool = (Boolean) o;
        RegistrationManager.markConsentAccepted(bool);
        return bool;
    }
}
