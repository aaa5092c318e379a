package com.prilenia.alerts.fragments;

import com.lordemex.domain.repositories.base.UnitRepository;

/**
 * Sets the injected fields of AlertsFragment for the app component (ComponentHolder).
 */
public final class AlertsFragment_MembersInjector {

    private AlertsFragment_MembersInjector() {
    }

    public static void injectUnitRepository(AlertsFragment instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
