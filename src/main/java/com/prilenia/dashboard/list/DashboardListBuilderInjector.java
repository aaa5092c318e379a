package com.prilenia.dashboard.list;

import com.lordemex.domain.repositories.base.DeviceRepository;

import g.a;

public final class DashboardListBuilderInjector implements a<com.prilenia.dashboard.list.DashboardListBuilder> {
    /**
     * Writes the package-private field directly, which is why this class shares the builder's
     * package.
     */
    public static void injectRepository(DashboardListBuilder instance, DeviceRepository repository) {
        instance.repository = repository;
    }
}
