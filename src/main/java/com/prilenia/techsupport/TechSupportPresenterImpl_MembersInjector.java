/*
 * Writes dependencies straight into two fields of a TechSupportPresenterImpl, one static method
 * per field, so the presenter must leave those fields open to this package.
 */
package com.prilenia.techsupport;

import com.lordemex.domain.repositories.base.UnitRepository;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

/**
 * Sets the injected fields of TechSupportPresenterImpl for the app component (ComponentHolder).
 */
public final class TechSupportPresenterImpl_MembersInjector {

    /**
     * Private, because the class only holds static methods and is never instantiated.
     */
    private TechSupportPresenterImpl_MembersInjector() {
    }

    public static void injectUpdateTracker(TechSupportPresenterImpl instance, BroadcastRepository updateTracker) {
        instance.updateTracker = updateTracker;
    }

    public static void injectUnitRepository(TechSupportPresenterImpl instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
