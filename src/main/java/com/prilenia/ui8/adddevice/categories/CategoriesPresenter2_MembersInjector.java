package com.prilenia.ui8.adddevice.categories;

import com.lordemex.domain.repositories.base.UnitRepository;

/**
 * Sets the injected fields of CategoriesPresenter2 for the app component (ComponentHolder).
 */
public final class CategoriesPresenter2_MembersInjector {

    private CategoriesPresenter2_MembersInjector() {
    }

    public static void injectUnitRepository(CategoriesPresenter2 instance, UnitRepository unitRepository) {
        instance.unitRepository = unitRepository;
    }
}
