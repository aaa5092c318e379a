/*
 * Dagger factory for SceneDetailViewModel: it holds one provider per constructor argument and, on
 * each get call, pulls a value from every provider and builds a new view model from them.
 */
package com.prilenia.uipro.dashboard.sections.scenes.detail;

import android.app.Application;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import org.jetbrains.annotations.NotNull;

public final class SceneDetailViewModel_Factory implements dagger.internal.Factory<SceneDetailViewModel> {

    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SceneRepository> repositoryProvider;
    private final javax.inject.Provider<AppRxSchedulers> rxSchedulersProvider;

    public SceneDetailViewModel_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SceneRepository> repositoryProvider, javax.inject.Provider<AppRxSchedulers> rxSchedulersProvider) {
        this.applicationProvider = applicationProvider;
        this.repositoryProvider = repositoryProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @NotNull
    public static SceneDetailViewModel_Factory create(@NotNull javax.inject.Provider<Application> applicationProvider, @NotNull javax.inject.Provider<SceneRepository> repositoryProvider, @NotNull javax.inject.Provider<AppRxSchedulers> rxSchedulersProvider) {
        return new SceneDetailViewModel_Factory(applicationProvider, repositoryProvider, rxSchedulersProvider);
    }

    /**
     * Builds from ready values without providers; get goes through it after resolving each
     * provider.
     */
    public static SceneDetailViewModel newInstance(Application application, SceneRepository sceneRepository, AppRxSchedulers rxSchedulers) {
        return new SceneDetailViewModel(application, sceneRepository, rxSchedulers);
    }

    @Override
    public SceneDetailViewModel get() {
        // Nothing is cached here, so every get call yields a distinct SceneDetailViewModel;
        // whether the three providers hand out shared instances is up to them.
        return newInstance(this.applicationProvider.get(), this.repositoryProvider.get(), this.rxSchedulersProvider.get());
    }
}
