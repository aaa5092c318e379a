package com.lordemex.data.accounts;

import com.lordemex.data.service.mios.mqtt.models.LanguageArray;

/* Hands the language array to Accounts and passes it on unchanged. */
public final class LanguageArrayAction implements rx.functions.Func1 {
    /**
     * Holds no state, so a single shared instance serves every call.
     */
    public static final LanguageArrayAction INSTANCE = new LanguageArrayAction();

    private LanguageArrayAction() {
    }

    @Override
    public final Object call(Object o) {
        // Any argument other than a LanguageArray throws ClassCastException.
        return (LanguageArray) o;
    }
}
