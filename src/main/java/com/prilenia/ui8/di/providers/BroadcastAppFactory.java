/*
 * Dagger factory for BroadcastRepository that calls AppModule2.provideBroadcastApp on every get(),
 * so each injection receives a new repository with its own event bus; a null result from the
 * module throws with the given message.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastAppFactory implements Factory<BroadcastRepository> {
    private final AppModule2 module;

    public BroadcastAppFactory(AppModule2 module) {
        this.module = module;
    }

    public static BroadcastAppFactory create(AppModule2 module) {
        return new BroadcastAppFactory(module);
    }

    public static BroadcastRepository provideBroadcastApp(AppModule2 module) {
        return Preconditions.checkNotNull(module.provideBroadcastApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BroadcastRepository get() {
        return provideBroadcastApp(module);
    }
}
