/*
 * Static setters that write each dependency straight into a BaseContractActivity field; the class
 * holds no state.
 */
package com.prilenia.activities;

import com.lordemex.domain.repositories.base.UnitRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of BaseContractActivity for the app component (ComponentHolder).
 */
public final class BaseContractActivity_MembersInjector {

    /**
     * The private constructor keeps the class from being instantiated, so it is reached only
     * through its static methods.
     */
    private BaseContractActivity_MembersInjector() {
    }

    public static void injectBroadcastApp(BaseContractActivity instance, BroadcastRepository broadcastApp) {
        // The field is written directly, so it must stay visible from this package.
        instance.broadcastApp = broadcastApp;
    }

    public static void injectUnitRepository(BaseContractActivity instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
