/*
 * Dagger member injector for DashboardListBuilder whose injectMembers does nothing. The repository
 * field is set only through the static injectRepository, which writes the package-private field
 * directly.
 */
package com.prilenia.dashboard.list;

import com.lordemex.domain.repositories.base.DeviceRepository;

import dagger.MembersInjector;

public final class DashboardListBuilderInjector implements MembersInjector<DashboardListBuilder> {
    @Override
    public void injectMembers(DashboardListBuilder instance) {
        // injection goes through the static methods below
    }

    public static void injectRepository(DashboardListBuilder instance, DeviceRepository repository) {
        instance.repository = repository;
    }
}
