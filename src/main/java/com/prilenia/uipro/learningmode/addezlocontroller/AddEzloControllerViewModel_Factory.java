/*
 * Builds AddEzloControllerViewModel objects for the injection framework: get draws an Application
 * from the stored provider and hands it to newInstance, which calls the constructor.
 */
package com.prilenia.uipro.learningmode.addezlocontroller;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddEzloControllerViewModel_Factory implements Factory<AddEzloControllerViewModel> {
    private final Provider<Application> applicationProvider;

    public AddEzloControllerViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static AddEzloControllerViewModel_Factory create(Provider<Application> applicationProvider) {
        return new AddEzloControllerViewModel_Factory(applicationProvider);
    }

    /**
     * Static path for callers that already hold an Application, skipping the provider.
     */
    public static AddEzloControllerViewModel newInstance(Application application) {
        return new AddEzloControllerViewModel(application);
    }

    /**
     * A fresh view model is built on every call.
     */
    @Override
    public AddEzloControllerViewModel get() {
        return newInstance(this.applicationProvider.get());
    }
}
