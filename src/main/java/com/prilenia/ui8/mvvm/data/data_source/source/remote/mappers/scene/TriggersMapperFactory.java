/*
 * Dagger factory for HttpSceneMapper, the trigger mapper that SceneEventMapper uses. It needs an
 * Android Context and a TimeMapping. get queries both providers and builds a new mapper per call,
 * create wraps the providers, and newInstance builds a mapper from ready instances.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TriggersMapperFactory implements Factory<HttpSceneMapper> {
    private final Provider<Context> contextProvider;
    private final Provider<TimeMapping> triggerOperandMapperProvider;

    public TriggersMapperFactory(Provider<Context> contextProvider, Provider<TimeMapping> triggerOperandMapperProvider) {
        this.contextProvider = contextProvider;
        this.triggerOperandMapperProvider = triggerOperandMapperProvider;
    }

    @Override
    public HttpSceneMapper get() {
        return newInstance(this.contextProvider.get(), this.triggerOperandMapperProvider.get());
    }

    public static TriggersMapperFactory create(Provider<Context> contextProvider, Provider<TimeMapping> triggerOperandMapperProvider) {
        return new TriggersMapperFactory(contextProvider, triggerOperandMapperProvider);
    }

    public static HttpSceneMapper newInstance(Context context, TimeMapping triggerOperandMapper) {
        return new HttpSceneMapper(context, triggerOperandMapper);
    }
}
