/*
 * Dagger factory that builds a DeviceActivationViewModel from an Application and a
 * DeviceRepository. get reads both providers and passes the results to newInstance, which calls
 * the constructor, so every get call yields a new view model.
 */
package com.prilenia.uipro.scenes.editor.activation.device;

import android.app.Application;

import com.lordemex.domain.repositories.base.DeviceRepository;

public final class SceneActivationViewModelCreator implements dagger.internal.Factory<DeviceActivationViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<DeviceRepository> repositoryProvider;

    public SceneActivationViewModelCreator(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceRepository> repositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static SceneActivationViewModelCreator create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<DeviceRepository> repositoryProvider) {
        return new SceneActivationViewModelCreator(applicationProvider, repositoryProvider);
    }

    public static DeviceActivationViewModel newInstance(Application application, DeviceRepository repository) {
        return new DeviceActivationViewModel(application, repository);
    }

    @Override
    public DeviceActivationViewModel get() {
        // The providers are read here on each call, not in the constructor, so they are resolved
        // lazily and may hand back different instances each time.
        return newInstance(applicationProvider.get(), repositoryProvider.get());
    }
}
