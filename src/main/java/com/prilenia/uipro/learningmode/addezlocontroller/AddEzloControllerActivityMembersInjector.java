/*
 * Supplies the injection hook that hands an AddEzloControllerActivity its view model factory;
 * injectMembers itself sets nothing, so the factory arrives only through the static
 * injectViewModelFactory.
 */
package com.prilenia.uipro.learningmode.addezlocontroller;

import dagger.MembersInjector;

public final class AddEzloControllerActivityMembersInjector implements MembersInjector<AddEzloControllerActivity> {
    @Override
    public void injectMembers(AddEzloControllerActivity instance) {
        // injection goes through the static methods below
    }

    public static void injectViewModelFactory(AddEzloControllerActivity addEzloControllerActivity, AddEzloControllerViewModelFactory addEzloControllerViewModelFactory) {
        addEzloControllerActivity.viewModelFactory = addEzloControllerViewModelFactory;
    }
}
