/*
 * Puts a UnitRepository into AlertsFragment's package-visible field from outside the class.
 */
package com.prilenia.alerts.fragments;

import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class AlertsFragmentMembersInjector implements MembersInjector<AlertsFragment> {
    @Override
    public void injectMembers(AlertsFragment instance) {
        // injection goes through the static methods below
    }


    /**
     * A plain assignment, which must happen before the fragment's loadAlerts runs.
     */
    public static void injectUnitRepository(AlertsFragment AlertsFragment, UnitRepository UnitRepository) {
        AlertsFragment.unitRepository = UnitRepository;
    }



}
