/*
 * Gives a ConnectionSecurityActivity its view model factory during injection; injectMembers is
 * empty, so the static injectViewModelFactory is the only way this class sets it.
 */
package com.prilenia.uipro.learningmode.connectionsecurity;

import dagger.MembersInjector;

public final class ConnectionSecurityActivityMembersInjector implements MembersInjector<ConnectionSecurityActivity> {
    @Override
    public void injectMembers(ConnectionSecurityActivity instance) {
        // injection goes through the static methods below
    }

    /**
     * Overwrites any earlier factory.
     */
    public static void injectViewModelFactory(ConnectionSecurityActivity connectionSecurityActivity, ConnectionSecurityViewModelFactory connectionSecurityViewModelFactory) {
        connectionSecurityActivity.viewModelFactory = connectionSecurityViewModelFactory;
    }
}
