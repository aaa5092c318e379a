package com.prilenia.ui8.register.account.location.setup;

import com.prilenia.ui.wifi.connection.LocationInteractor;

import g.a;

/**
 * Writes the location interactor straight into an already created presenter.
 */
public final class SetupLocationPresenterInjector implements a<SetupLocationPresenter> {
    public static void injectDependency(SetupLocationPresenter presenter, LocationInteractor instance) {
        presenter.locationInteractor = instance;
    }
}
