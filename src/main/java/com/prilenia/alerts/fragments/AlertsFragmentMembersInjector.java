package com.prilenia.alerts.fragments;

import com.lordemex.domain.repositories.base.UnitRepository;

import g.a;

public final class AlertsFragmentMembersInjector implements a<AlertsFragment> {

    /**
     * Sets the repository that loadAlerts uses to read server time.
     */
    public static void injectUnitRepository(AlertsFragment AlertsFragment, UnitRepository UnitRepository) {
        AlertsFragment.unitRepository = UnitRepository;
    }



}
