/*
 * A Dagger members injector for SetupLocationPresenter whose instance method does nothing;
 * injectDependency assigns the given LocationInteractor directly to the presenter's
 * locationService field.
 */
package com.prilenia.ui8.register.account.location.setup;

import com.prilenia.ui.wifi.connection.LocationInteractor;

import dagger.MembersInjector;

public final class SetupLocationPresenterInjector implements MembersInjector<SetupLocationPresenter> {
    @Override
    public void injectMembers(SetupLocationPresenter instance) {
        // injection goes through the static methods below
    }

    public static void injectDependency(SetupLocationPresenter presenter, LocationInteractor instance) {
        presenter.locationService = instance;
    }
}
