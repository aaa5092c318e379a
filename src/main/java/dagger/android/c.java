/*
 * Dagger factory that builds a DispatchingAndroidInjector from two provider-supplied maps of
 * injector factories, one keyed by class and one by string. get() pulls both maps from their
 * providers on every call and passes them to the static a, so each call yields a new injector. a
 * can also be called directly with maps already in hand.
 */
package dagger.android;

import java.util.Map;

public final class c<T> implements dagger.internal.Factory<DispatchingAndroidInjector<T>> {
    private final javax.inject.Provider<Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithClassKeysProvider;
    private final javax.inject.Provider<Map<String, javax.inject.Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithStringKeysProvider;

    public c(javax.inject.Provider<Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithClassKeysProvider, javax.inject.Provider<Map<String, javax.inject.Provider<AndroidInjector.Factory<?>>>> injectorFactoriesWithStringKeysProvider) {
        this.injectorFactoriesWithClassKeysProvider = injectorFactoriesWithClassKeysProvider;
        this.injectorFactoriesWithStringKeysProvider = injectorFactoriesWithStringKeysProvider;
    }

    @Override
    public DispatchingAndroidInjector<T> get() {
        return a(injectorFactoriesWithClassKeysProvider.get(), injectorFactoriesWithStringKeysProvider.get());
    }

    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithClassKeys, Map<String, javax.inject.Provider<AndroidInjector.Factory<?>>> injectorFactoriesWithStringKeys) {
        return new DispatchingAndroidInjector<>(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }
}
