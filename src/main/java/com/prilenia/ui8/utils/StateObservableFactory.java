/*
 * Returns the Observable produced by executing a new RefreshMmsTokensRequest on each call.
 */
package com.prilenia.ui8.utils;

import com.lordemex.domain.account.actions.RefreshMmsTokensRequest;

import rx.Observable;

public class StateObservableFactory {

    public static Observable<Boolean> observeState() {
        return new RefreshMmsTokensRequest().execute();
    }

}
