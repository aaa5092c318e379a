/*
 * Dagger factory that builds a SceneTriggerMapper from a TimeMapping provider. get queries the
 * provider and constructs a new mapper on every call, create wraps a provider, and newInstance
 * takes a ready TimeMapping.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TriggerMapperFactory implements Factory<SceneTriggerMapper> {
    private final Provider<TimeMapping> triggerOperandMapperProvider;

    public TriggerMapperFactory(Provider<TimeMapping> triggerOperandMapperProvider) {
        this.triggerOperandMapperProvider = triggerOperandMapperProvider;
    }

    @Override
    public SceneTriggerMapper get() {
        return newInstance(this.triggerOperandMapperProvider.get());
    }

    public static TriggerMapperFactory create(Provider<TimeMapping> triggerOperandMapperProvider) {
        return new TriggerMapperFactory(triggerOperandMapperProvider);
    }

    public static SceneTriggerMapper newInstance(TimeMapping triggerOperandMapper) {
        return new SceneTriggerMapper(triggerOperandMapper);
    }
}
