/*
 * Dagger factory that builds a HubSceneMapper from three providers. Each get call asks every
 * provider for a current instance and constructs a new mapper. create wraps the providers, and
 * newInstance builds a mapper directly from ready instances.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import com.lordemex.domain.util.AppRxSchedulers;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class HubSceneMapperFactory implements Factory<HubSceneMapper> {
    private final Provider<SceneActionMapper> thenMapperProvider;
    private final Provider<SceneTriggerMapper> triggerMapperProvider;
    private final Provider<AppRxSchedulers> schedulersProvider;

    public HubSceneMapperFactory(Provider<SceneActionMapper> thenMapperProvider, Provider<SceneTriggerMapper> triggerMapperProvider, Provider<AppRxSchedulers> schedulersProvider) {
        this.thenMapperProvider = thenMapperProvider;
        this.triggerMapperProvider = triggerMapperProvider;
        this.schedulersProvider = schedulersProvider;
    }

    @Override
    public HubSceneMapper get() {
        // All three providers are queried on every call, so the scope of their bindings decides
        // whether collaborators are shared between mappers.
        return newInstance(this.thenMapperProvider.get(), this.triggerMapperProvider.get(), this.schedulersProvider.get());
    }

    public static HubSceneMapperFactory create(Provider<SceneActionMapper> thenMapperProvider, Provider<SceneTriggerMapper> triggerMapperProvider, Provider<AppRxSchedulers> schedulersProvider) {
        return new HubSceneMapperFactory(thenMapperProvider, triggerMapperProvider, schedulersProvider);
    }

    public static HubSceneMapper newInstance(SceneActionMapper thenMapper, SceneTriggerMapper triggerMapper, AppRxSchedulers rxSchedulers) {
        return new HubSceneMapper(thenMapper, triggerMapper, rxSchedulers);
    }
}
