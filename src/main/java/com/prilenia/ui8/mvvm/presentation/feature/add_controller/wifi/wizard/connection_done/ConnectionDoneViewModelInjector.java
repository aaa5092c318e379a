/*
 * Dagger members injector for ConnectionDoneViewModel whose injectMembers leaves the instance
 * untouched. The fields are filled only by the static methods, each of which assigns one public
 * field directly.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.wifi.wizard.connection_done;

import dagger.MembersInjector;

import android.app.Application;
import android.content.res.Resources;

import com.lordemex.domain.util.AppRxSchedulers;

public final class ConnectionDoneViewModelInjector implements MembersInjector<ConnectionDoneViewModel> {
    @Override
    public void injectMembers(ConnectionDoneViewModel instance) {
        // injection goes through the static methods below
    }

    /**
     * Application is needed later to resolve the dashboard activity class.
     */
    public static void injectApplication(ConnectionDoneViewModel instance, Application application) {
        instance.application = application;
    }

    public static void injectResources(ConnectionDoneViewModel instance, Resources resources) {
        instance.resources = resources;
    }

    public static void injectRxSchedulers(ConnectionDoneViewModel instance, AppRxSchedulers rxSchedulers) {
        instance.rxSchedulers = rxSchedulers;
    }
}
