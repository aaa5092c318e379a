/*
 * Declares the account, privacy-acceptance, controller-assignment, geofence and weather operations
 * used during registration. Each operation returns an Observable of Boolean that reports success.
 * RegistrationManager wraps these calls in deferred requests, and AccountApiImpl backs them with
 * domain use cases.
 */
package com.prilenia.ui8;

import com.prilenia.ui8.account.GroupItems;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.usecase.account.users.UserAccountDataRequest;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import rx.Observable;

public interface AccountApi {
    Observable<Boolean> acceptAge(int pkCountry, Integer age);

    Observable<Boolean> acceptConsentGroup(int pkCountry, int pkLanguage, GroupItems groupItems);

    Observable<Boolean> acceptEula(int pkCountry, Integer pkEula);

    /**
     * RegistrationManager passes 1 as type.
     */
    Observable<Boolean> acceptPrivacyNotice(int pkCountry, int type, Integer pkNotice);

    Observable<Boolean> assignController(String controllerSn, String macAddress);

    Observable<Boolean> createAccount(String username, String password, String email);

    Observable<Boolean> saveWeatherLocation(ControllerWeatherRequest.Location location, String firmwareFlavor);

    Observable<Boolean> updateAccount(AccountData accountData);

    Observable<Boolean> updateAccountWrapper(UserAccountDataWrapper accountWrapper);

    Observable<Boolean> updateGeofence(GeoTag geofence);

    Observable<Boolean> uploadUserAccount(UserAccountDataRequest accountRequest);
}
