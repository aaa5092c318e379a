/*
 * Sets three dependencies on the application object in Dagger's members-injection style.
 * injectMembers asks each Provider for a value and passes it to the matching static setter, which
 * assigns the field directly. The static setters can also be called alone to set one field without
 * a Provider. Because they assign fields directly, those fields on HomeAutomationApplication must
 * stay visible to this package.
 */
package com.prilenia.application;

import com.prilenia.util.NetworkMonitor;
import com.prilenia.ui.wifi.connection.UnitInteractor;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ApplicationMembersInjector implements MembersInjector<HomeAutomationApplication> {

    private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;
    /**
     * Supplies a NetworkMonitor, which is stored in the application's appInitializer field.
     */
    private final Provider<NetworkMonitor> appInitializerProvider;
    private final Provider<UnitInteractor> selectUnitInteractorProvider;

    public ApplicationMembersInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
            Provider<NetworkMonitor> appInitializerProvider, Provider<UnitInteractor> selectUnitInteractorProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.appInitializerProvider = appInitializerProvider;
        this.selectUnitInteractorProvider = selectUnitInteractorProvider;
    }

    @Override
    public void injectMembers(HomeAutomationApplication instance) {
        // Queries each provider once per call, in this fixed order. Whether a fresh or a shared
        // instance comes back depends on the provider.
        injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
        injectAppInitializer(instance, appInitializerProvider.get());
        injectSelectUnitInteractor(instance, selectUnitInteractorProvider.get());
    }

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
