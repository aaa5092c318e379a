/*
 * A Dagger factory that returns a new TimeMapping on every get or create call, while the factory
 * itself is a single instance created lazily inside Holder.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

public final class TimeMappingFactory implements dagger.internal.Factory<TimeMapping> {
    private static final class Holder {
        private static final TimeMappingFactory INSTANCE = new TimeMappingFactory();
    }

    public static TimeMappingFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static TimeMapping create() {
        return new TimeMapping();
    }

    @Override
    public TimeMapping get() {
        return create();
    }
}
