/*
 * Dagger factory that builds a SceneEventViewModel from the Application supplied by an injected
 * provider.
 */
package com.prilenia.uipro.scenes.editor.event;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneEventViewModel_Factory implements Factory<SceneEventViewModel> {
    private final Provider<Application> applicationProvider;

    public SceneEventViewModel_Factory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SceneEventViewModel get() {
        return newInstance(applicationProvider.get());
    }

    public static SceneEventViewModel_Factory create(Provider<Application> applicationProvider) {
        return new SceneEventViewModel_Factory(applicationProvider);
    }

    /**
     * Constructs directly from an Application already at hand, without going through a provider.
     */
    public static SceneEventViewModel newInstance(Application application) {
        return new SceneEventViewModel(application);
    }
}
