/*
 * Dagger factory for DataSizeViewModel. It takes the Application from its provider on each get()
 * and builds a new view model through newInstance; create and newInstance serve wiring code that
 * holds a provider or a ready Application.
 */
package com.prilenia.ui8.zwavesettings.datasize;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSizeViewModelFactory implements Factory<DataSizeViewModel> {
    private final Provider<Application> applicationProvider;

    public DataSizeViewModelFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static DataSizeViewModelFactory create(Provider<Application> applicationProvider) {
        return new DataSizeViewModelFactory(applicationProvider);
    }

    public static DataSizeViewModel newInstance(Application application) {
        return new DataSizeViewModel(application);
    }

    @Override
    public DataSizeViewModel get() {
        return newInstance(this.applicationProvider.get());
    }
}
