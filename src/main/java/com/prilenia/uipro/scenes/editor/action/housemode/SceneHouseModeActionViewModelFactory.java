/*
 * Dagger factory that builds the house mode action view model. get() takes the application from
 * its provider and passes it to newInstance, so each call returns a new view model rather than a
 * shared one.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SceneHouseModeActionViewModelFactory implements Factory<SceneHouseModeActionViewModel>
{
    private final Provider<Application> applicationProvider;
    
    public SceneHouseModeActionViewModelFactory(final Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }
    
    public static SceneHouseModeActionViewModelFactory create(final Provider<Application> applicationProvider) {
        return new SceneHouseModeActionViewModelFactory(applicationProvider);
    }
    
    public static SceneHouseModeActionViewModel newInstance(final Application application) {
        return new SceneHouseModeActionViewModel(application);
    }
    
    @Override
    public SceneHouseModeActionViewModel get() {
        return newInstance(this.applicationProvider.get());
    }
}
