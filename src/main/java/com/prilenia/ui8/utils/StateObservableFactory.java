package com.prilenia.ui8.utils;

import com.lordemex.domain.account.actions.RefreshMmsTokensRequest;

import n.e_2;

public class StateObservableFactory {

    /**
     * Each call builds and executes a new RefreshMmsTokensRequest; nothing is shared between
     * calls.
     */
    public static e_2<Boolean> observeState() {
        return new RefreshMmsTokensRequest().execute();
    }

}
