/*
 * Dagger factory that builds a SelectUsersViewModel from the Application supplied by an injected
 * provider.
 */
package com.prilenia.uipro.scenes.editor.users;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectUsersViewModel_Factory implements Factory<SelectUsersViewModel> {
    private final Provider<Application> applicationProvider;

    public SelectUsersViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SelectUsersViewModel get() {
        return newInstance(applicationProvider.get());
    }

    public static SelectUsersViewModel_Factory create(Provider<Application> applicationProvider) {
        return new SelectUsersViewModel_Factory(applicationProvider);
    }

    public static SelectUsersViewModel newInstance(Application application) {
        return new SelectUsersViewModel(application);
    }
}
