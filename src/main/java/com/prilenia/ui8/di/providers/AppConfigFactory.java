/*
 * Dagger factory that supplies a WifiCredentials2 from AppModule: get() delegates to the static
 * provideAppConfig, which calls the module and turns a null result into a NullPointerException.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.wifi.WifiCredentials2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppConfigFactory implements Factory<WifiCredentials2> {
    private final AppModule module;

    public AppConfigFactory(AppModule module) {
        this.module = module;
    }

    public static AppConfigFactory create(AppModule module) {
        return new AppConfigFactory(module);
    }

    /**
     * Static so generated code can call the module without building a factory; nothing is cached,
     * so each call returns whatever the module builds.
     */
    public static WifiCredentials2 provideAppConfig(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideAppConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public WifiCredentials2 get() {
        return provideAppConfig(module);
    }
}
