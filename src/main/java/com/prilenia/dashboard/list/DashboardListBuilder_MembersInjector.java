package com.prilenia.dashboard.list;

import com.lordemex.domain.repositories.base.DeviceRepository;

/**
 * Sets the injected fields of DashboardListBuilder for the app component (ComponentHolder).
 */
public final class DashboardListBuilder_MembersInjector {

    private DashboardListBuilder_MembersInjector() {
    }

    public static void injectRepository(DashboardListBuilder instance, DeviceRepository repository) {
        instance.repository = repository;
    }
}
