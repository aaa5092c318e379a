/*
 * Rejects an AtomStatus whose serial from getSN is null or empty by throwing, and otherwise passes
 * the same object through. getAtomStatus maps through it, so such a response becomes an error that
 * its retry handler can retry.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.AtomStatus;

import io.reactivex.functions.Function;

final class AtomStatusValidator implements Function {
    public static final AtomStatusValidator INSTANCE = new AtomStatusValidator();

    AtomStatusValidator() {
    }

    public final AtomStatus validate(AtomStatus it) throws Exception {
        CharSequence sn = it.getSN();
        if (sn == null || sn.length() == 0) {
            throw new Exception("Error while checking status");
        }
        return it;
    }

    @Override
    public Object apply(Object t) throws Exception {
        AtomStatus atomStatus = (AtomStatus) t;
        validate(atomStatus);
        return atomStatus;
    }
}
