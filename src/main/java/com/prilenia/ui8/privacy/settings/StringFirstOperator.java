package com.prilenia.ui8.privacy.settings;

import rx.functions.Func2;

/**
 * Combines two results by keeping the first one.
 */
public final class StringFirstOperator implements Func2<Object, Object, Object> {
    /**
     * Has no state, so one shared instance serves every call.
     */
    public static final StringFirstOperator INSTANCE = new StringFirstOperator();

    private StringFirstOperator() {}

    @Override
    public final Object call(Object first, Object second) {
        return first;
    }
}
