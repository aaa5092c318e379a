package dagger.android;

import java.util.Map;

public final class c<T> implements g.b.c<DispatchingAndroidInjector<T>> {
    /**
     * Builds a DispatchingAndroidInjector from the class-keyed and string-keyed factory maps.
     */
    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, j.a.a<b.a<?>>> injectorFactoriesWithClassKeys, Map<String, j.a.a<b.a<?>>> injectorFactoriesWithStringKeys) {
        return new DispatchingAndroidInjector<>(injectorFactoriesWithClassKeys, injectorFactoriesWithStringKeys);
    }
}
