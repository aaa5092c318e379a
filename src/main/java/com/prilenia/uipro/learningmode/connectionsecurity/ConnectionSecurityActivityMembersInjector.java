package com.prilenia.uipro.learningmode.connectionsecurity;

public final class ConnectionSecurityActivityMembersInjector implements g.a<ConnectionSecurityActivity> {
    /**
     * Only the view model factory is assigned here; no other activity field is set by this
     * injector.
     */
    public static void injectViewModelFactory(ConnectionSecurityActivity connectionSecurityActivity, ConnectionSecurityViewModelFactory connectionSecurityViewModelFactory) {
        connectionSecurityActivity.viewModelFactory = connectionSecurityViewModelFactory;
    }
}
