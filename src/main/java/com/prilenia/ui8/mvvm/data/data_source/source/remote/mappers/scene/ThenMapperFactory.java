/*
 * Dagger factory for SceneActionMapper, which has no dependencies. One lazily created shared
 * factory is reached through getInstance, and each get or create call builds a new mapper.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import dagger.internal.Factory;

public final class ThenMapperFactory implements Factory<SceneActionMapper> {

    @Override
    public SceneActionMapper get() {
        return create();
    }

    public static ThenMapperFactory getInstance() {
        return ThenMapperFactory.InstanceHolder.INSTANCE;
    }

    public static SceneActionMapper create() {
        return new SceneActionMapper();
    }

    private static final class InstanceHolder {
        private static final ThenMapperFactory INSTANCE = new ThenMapperFactory();
    }
}
