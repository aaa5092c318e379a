/*
 * Stateless Rx map function that records the Boolean it receives through
 * RegistrationManager.markNoticeAccepted and passes the same value downstream.
 */
package com.prilenia.ui8;

import rx.functions.Func1;

public final class ConfirmBooleanFunc implements Func1 {
    public static final ConfirmBooleanFunc INSTANCE = new ConfirmBooleanFunc();

    private ConfirmBooleanFunc() {
    }

    @Override
    public final Object call(Object value) {
        Boolean accepted = (Boolean) value;
        RegistrationManager.markNoticeAccepted(accepted);
        return accepted;
    }
}
