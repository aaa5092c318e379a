package com.prilenia.ui8;

import com.prilenia.ui8.account.GroupItems;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.domain.usecase.account.users.UserAccountDataRequest;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import n.e_2;

/**
 * Server account calls, each returning a Boolean stream. The privacy and consent calls also carry
 * the app's user agent in the implementation.
 */
public interface AccountApi {
    e_2<Boolean> acceptAge(int pkCountry, Integer age);

    e_2<Boolean> acceptConsentGroup(int pkCountry, int pkLanguage, GroupItems groupItems);

    e_2<Boolean> acceptEula(int pkCountry, Integer pkEula);

    e_2<Boolean> acceptPrivacyNotice(int pkCountry, int type, Integer pkNotice);

    e_2<Boolean> assignController(String controllerSn, String macAddress);

    e_2<Boolean> createAccount(String username, String password, String email);

    e_2<Boolean> saveWeatherLocation(ControllerWeatherRequest.Location location, String firmwareFlavor);

    e_2<Boolean> updateAccount(AccountData accountData);

    e_2<Boolean> updateAccountWrapper(UserAccountDataWrapper accountWrapper);

    e_2<Boolean> updateGeofence(GeoTag geofence);

    e_2<Boolean> uploadUserAccount(UserAccountDataRequest accountRequest);
}
