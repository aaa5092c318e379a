/*
 * Dagger factory for SceneActionMapper2. getInstance hands out one shared factory, created lazily
 * through the holder class on first access, while get and create build a new mapper with no
 * dependencies on every call.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import dagger.internal.Factory;

public final class ActionMapperFactory implements Factory<SceneActionMapper2> {

    public static ActionMapperFactory getInstance() {
        return ActionMapperFactory.InstanceHolder.INSTANCE;
    }

    public static SceneActionMapper2 create() {
        return new SceneActionMapper2();
    }

    @Override
    public SceneActionMapper2 get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final ActionMapperFactory INSTANCE = new ActionMapperFactory();
    }
}
