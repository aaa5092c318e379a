package com.prilenia.application;

import com.prilenia.util.NetworkMonitor;
import com.prilenia.ui.wifi.connection.UnitInteractor;

import dagger.android.DispatchingAndroidInjector;

/**
 * Static setters that assign each injected object directly to a field of the given application
 * instance. None of them checks its arguments for null.
 */
public final class ApplicationMembersInjector implements g.a<HomeAutomationApplication> {

    public static void injectDispatchingAndroidInjector(HomeAutomationApplication instance,
            DispatchingAndroidInjector<Object> injector) {
        instance.dispatchingAndroidInjector = injector;
    }

    public static void injectAppInitializer(HomeAutomationApplication instance, NetworkMonitor appInitializer) {
        instance.appInitializer = appInitializer;
    }

    public static void injectSelectUnitInteractor(HomeAutomationApplication instance, UnitInteractor selectUnitInteractor) {
        instance.selectUnitInteractor = selectUnitInteractor;
    }
}
