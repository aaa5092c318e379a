/*
 * Dagger factory that hands out the AddControllerHolder made by AppModule; both get() and the
 * static provideAddController call the module's provideAddControllerPresenter and refuse a null
 * result.
 */
package com.prilenia.ui8.di.providers;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.AddControllerHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddControllerFactory implements Factory<AddControllerHolder> {
    private final AppModule module;

    public AddControllerFactory(AppModule module) {
        this.module = module;
    }

    public static AddControllerFactory create(AppModule module) {
        return new AddControllerFactory(module);
    }

    /**
     * Static entry point usable without a factory instance; a null from the module throws with the
     * given message instead of being injected.
     */
    public static AddControllerHolder provideAddController(AppModule module) {
        return Preconditions.checkNotNull(module.provideAddControllerPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AddControllerHolder get() {
        return provideAddController(module);
    }
}
