package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import com.lordemex.domain.repositories.base.UnitRepository;

/**
 * Sets the injected fields of AddRestrictionDialogPresenter for the app component (ComponentHolder).
 */
public final class AddRestrictionDialogPresenter_MembersInjector {

    private AddRestrictionDialogPresenter_MembersInjector() {
    }

    public static void injectUnitRepository(AddRestrictionDialogPresenter instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
