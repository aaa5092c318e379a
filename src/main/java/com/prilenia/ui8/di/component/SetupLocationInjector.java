/*
 * Declares the one injection point for the location-setup presenter, created by AppComponent
 * without a module.
 */
package com.prilenia.ui8.di.component;

import com.prilenia.ui8.register.account.location.setup.SetupLocationPresenter;

public interface SetupLocationInjector {
    void inject(SetupLocationPresenter instance);
}
