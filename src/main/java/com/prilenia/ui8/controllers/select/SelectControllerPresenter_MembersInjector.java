/*
 * Static setters that write each dependency straight into a field of SelectControllerPresenter;
 * AppComponentImpl.inject(SelectControllerPresenter) calls all four, one after another. Nothing
 * here checks for null, and the presenter's fields must be visible to this package.
 */
package com.prilenia.ui8.controllers.select;

import android.content.res.Resources;
import com.lordemex.domain.util.AppRxSchedulers;
import com.prilenia.ui.wifi.connection.UnitDisconnector;
import com.prilenia.ui.wifi.connection.UnitInteractor;

/**
 * Sets the injected fields of SelectControllerPresenter for the app component (ComponentHolder).
 */
public final class SelectControllerPresenter_MembersInjector {

    /**
     * No instances are made; the class is used only through its static methods.
     */
    private SelectControllerPresenter_MembersInjector() {
    }

    public static void injectControllerInteractor(SelectControllerPresenter instance, UnitInteractor controllerInteractor) {
        instance.controllerInteractor = controllerInteractor;
    }

    public static void injectHubConnectionUseCase(SelectControllerPresenter instance, UnitDisconnector hubConnectionUseCase) {
        instance.hubConnectionUseCase = hubConnectionUseCase;
    }

    public static void injectResources(SelectControllerPresenter instance, Resources resources) {
        instance.resources = resources;
    }

    public static void injectSchedulers(SelectControllerPresenter instance, AppRxSchedulers schedulers) {
        instance.schedulers = schedulers;
    }
}
