package com.prilenia.ui8;

import com.prilenia.ui8.register.manual.NewUserData;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import rx.Observable;
import rx.functions.Action1;

/**
 * Callback-style account operations that report each result through an Action1 of Boolean, plus a
 * stream of SetupAccountStatus updates. RegistrationManager implements it by queuing each call
 * until the account exists.
 */
public interface UserAccountService {
    Observable<SetupAccountStatus> getStateStream();

    void registerNewUser(NewUserData newUserData);

    /**
     * In RegistrationManager, resume retries controller assignment and flushes queued requests,
     * but only once the account is created.
     */
    void resume();

    void saveWeatherLocation(ControllerWeatherRequest.Location location, Action1<Boolean> callback, String firmwareFlavor);

    void updateAccount(AccountData accountData, Action1<Boolean> callback);

    void updateAccountWrapper(UserAccountDataWrapper userAccountDataWrapper, Action1<Boolean> callback);

    void updateGeofence(GeoTag geoTag, Action1<Boolean> callback);
}
