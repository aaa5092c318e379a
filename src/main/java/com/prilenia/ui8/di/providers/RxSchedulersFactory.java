/*
 * Dagger factory with no inputs that returns SchedulersModule.provideRxSchedulers(), failing with
 * a NullPointerException if that result were null.
 */
package com.prilenia.ui8.di.providers;

import com.lordemex.domain.util.AppRxSchedulers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RxSchedulersFactory implements Factory<AppRxSchedulers> {
    private final SchedulersModule module;

    public RxSchedulersFactory(SchedulersModule module) {
        this.module = module;
    }

    public static RxSchedulersFactory create(SchedulersModule module) {
        return new RxSchedulersFactory(module);
    }

    public static AppRxSchedulers provideRxSchedulers(SchedulersModule instance) {
        return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AppRxSchedulers get() {
        // SchedulersModule builds a new AppRxSchedulers on each call, so unless this binding is
        // scoped, each get() yields a separate bundle around the same RxJava schedulers.
        return provideRxSchedulers(module);
    }
}
