/*
 * Checks a credentials reply in sendWifiCredentials: any status other than exactly "success"
 * becomes an exception, which feeds the retry logic there.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.CredentialsAccepted;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class CredentialsValidator implements Function {
    public static final CredentialsValidator INSTANCE = new CredentialsValidator();

    CredentialsValidator() {
    }

    public final CredentialsAccepted validate(CredentialsAccepted it) throws Exception {
        // The comparison is case-sensitive, and a null status fails it because areEqual(null,
        // "success") is false.
        if (!Intrinsics.areEqual(it.getStatus(), "success")) {
            throw new Exception("Error while checking password");
        }
        return it;
    }

    @Override
    public Object apply(Object t) throws Exception {
        CredentialsAccepted credentialsAccepted = (CredentialsAccepted) t;
        validate(credentialsAccepted);
        return credentialsAccepted;
    }
}
