package dagger.android;

import java.util.Map;

public final class c<T> implements dagger.internal.Factory<DispatchingAndroidInjector<T>> {
    /**
     * Builds a DispatchingAndroidInjector from the class-keyed and string-keyed factory maps.
     */
    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, javax.inject.Provider<b.a<?>>> injectorFactoriesWithClassKeys, Map<String, javax.inject.Provider<b.a<?>>> injectorFactoriesWithStringKeys) {
        return new DispatchingAndroidInjector<>(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }
}
