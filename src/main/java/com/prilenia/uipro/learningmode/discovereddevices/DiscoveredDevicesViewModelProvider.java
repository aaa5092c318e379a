/*
 * Dagger factory for the view model. create and newInstance are static entry points, and get
 * builds a view model from whatever Application the injected provider returns.
 */
package com.prilenia.uipro.learningmode.discovereddevices;

import android.app.Application;

public final class DiscoveredDevicesViewModelProvider implements dagger.internal.Factory<DiscoveredDevicesViewModel> {
    private final javax.inject.Provider<Application> applicationProvider;

    public static DiscoveredDevicesViewModelProvider create(javax.inject.Provider<Application> applicationProvider) {
        return new DiscoveredDevicesViewModelProvider(applicationProvider);
    }

    public static DiscoveredDevicesViewModel newInstance(Application application) {
        return new DiscoveredDevicesViewModel(application);
    }

    public DiscoveredDevicesViewModelProvider(javax.inject.Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DiscoveredDevicesViewModel get() {
        // Asks the provider for the Application on every call and constructs a new view model each
        // time, so no instance is cached here.
        return newInstance(this.applicationProvider.get());
    }
}
