package com.prilenia.uipro.learningmode.discovereddevices;

import android.app.Application;

/**
 * get() reads the application again on each call and builds a new view model every time.
 */
public final class DiscoveredDevicesViewModelProvider implements g.b.c<DiscoveredDevicesViewModel> {
    private final j.a.a<Application> applicationProvider;

    public static DiscoveredDevicesViewModelProvider create(j.a.a<Application> applicationProvider) {
        return new DiscoveredDevicesViewModelProvider(applicationProvider);
    }

    public static DiscoveredDevicesViewModel newInstance(Application application) {
        return new DiscoveredDevicesViewModel(application);
    }

    public DiscoveredDevicesViewModelProvider(j.a.a<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public DiscoveredDevicesViewModel get() {
        return newInstance(this.applicationProvider.get());
    }
}
