/*
 * Dagger factory for SceneEventMapper. get pulls an HttpSceneMapper and a SceneActionMapper2 from
 * their providers and builds a new SceneEventMapper each time. create wraps the providers, and
 * newInstance builds one from ready instances.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SceneEventMapperFactory implements Factory<SceneEventMapper> {
    private final Provider<HttpSceneMapper> triggersMapperProvider;
    private final Provider<SceneActionMapper2> actionMapperProvider;

    public SceneEventMapperFactory(Provider<HttpSceneMapper> triggersMapperProvider, Provider<SceneActionMapper2> actionMapperProvider) {
        this.triggersMapperProvider = triggersMapperProvider;
        this.actionMapperProvider = actionMapperProvider;
    }

    @Override
    public SceneEventMapper get() {
        // A new mapper is built on every call; whether its collaborators are shared depends only
        // on how the two providers are scoped.
        return newInstance(this.triggersMapperProvider.get(), this.actionMapperProvider.get());
    }

    public static SceneEventMapperFactory create(Provider<HttpSceneMapper> triggersMapperProvider, Provider<SceneActionMapper2> actionMapperProvider) {
        return new SceneEventMapperFactory(triggersMapperProvider, actionMapperProvider);
    }

    public static SceneEventMapper newInstance(HttpSceneMapper triggersMapper, SceneActionMapper2 actionMapMapper) {
        return new SceneEventMapper(triggersMapper, actionMapMapper);
    }
}
