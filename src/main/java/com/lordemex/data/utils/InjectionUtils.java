/*
 * Builds the user-data stream. It takes the injected controller, asks its user-data provider for
 * user data, and casts each item to HttpUserData, which signals a ClassCastException error for any
 * other type.
 */
package com.lordemex.data.utils;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;

import rx.Observable;

public final class InjectionUtils
{
    private InjectionUtils()
    {

    }

    public static Observable<HttpUserData> getUserDataObservable()
    {
        return Injection.provideNonNullController().map(Controller::getUserDataProvider).flatMap(UserDataProvider::getUserData).cast(HttpUserData.class);
    }
}
