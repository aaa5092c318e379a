package com.prilenia.ui8.adddevice.connection;

import com.prilenia.ui.wifi.connection.WizardInteractor;

/**
 * Sets the injected fields of ConnectionPresenterImpl for the app component (ComponentHolder).
 */
public final class ConnectionPresenterImpl_MembersInjector {

    private ConnectionPresenterImpl_MembersInjector() {
    }

    public static void injectInteractor(ConnectionPresenterImpl instance, WizardInteractor interactor) {
        instance.interactor = interactor;
    }
}
