/*
 * Implements AccountApi by running domain use cases and reducing each result to a Boolean. Most
 * calls go through executeUseCase, which applies the shared schedulers and keeps only the first
 * emission. The age, notice, consent and EULA calls turn errors into false instead of failing.
 * saveWeatherLocation zips a timezone lookup from coordinates with the stored weather data, then
 * saves both together. updateGeofence chains the tag save with two device-variable writes, so it
 * emits true only after all three steps succeed.
 */
package com.prilenia.ui8;

import android.text.TextUtils;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.support.AppStateStore;
import com.prilenia.ui8.account.AppInfo;
import com.prilenia.ui8.account.GroupItems;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.controller.userdata.http.geofence.GeoTag;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.account.tasks.AccountDataUpdater;
import com.lordemex.domain.account.tasks.AccountUploadUseCase;
import com.lordemex.domain.account.tasks.ControllerWeatherLoader;
import com.lordemex.domain.account.tasks.CreateAccountUseCase;
import com.lordemex.domain.account.tasks.UpdateUserAccountUseCase;
import com.lordemex.domain.usecase.account.users.UserAccountDataRequest;
import com.lordemex.domain.controller.actions.AcceptEulaRequest;
import com.lordemex.domain.controller.actions.AssignControllerAction;
import com.lordemex.domain.usecase.controller2.ControllerTimezoneUseCase;
import com.lordemex.domain.controller2.SetDeviceVariable;
import com.lordemex.domain.geofence.usecase.SaveGeoTagUseCase;
import com.lordemex.domain.privacy.AcceptAge;
import com.lordemex.domain.privacy.AcceptConsentGroup;
import com.lordemex.domain.privacy.AcceptEula;
import com.lordemex.domain.privacy.AcceptPrivacyNotice;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;
import com.lordemex.domain.util.ConversionUtils;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

public class AccountApiImpl implements AccountApi {
    /**
     * take(1) completes each stream after its first value, so a use case that keeps emitting
     * delivers only one result.
     */
    private static <T> Observable.Transformer<T, T> schedulersTransformer() {
        return source -> source.compose(RxUtils.applySchedulers()).take(1);
    }

    private static <T> Observable<T> executeUseCase(UseCase<T> useCase) {
        return useCase.execute().compose(schedulersTransformer());
    }

    /**
     * Maps a slash-separated timezone id such as "America/New_York" onto the controller's timezone
     * list. The region comes from getPrefixBeforeSlash, and the country is the text after the
     * first slash passed through normalizeUnderscores. An empty id, or a lookup that finds no
     * entry or an entry with a null value, yields the fixed fallback string.
     */
    private static Observable<String> resolveTimezone(String tz) {
        if (TextUtils.isEmpty(tz)) {
            return Observable.just("Pacific|Midway|SST11");
        }
        String country = ControllerSetupHelper.normalizeUnderscores(tz.substring(tz.indexOf("/") + 1));
        String region = ControllerSetupHelper.getPrefixBeforeSlash(tz);
        String firmwareLanguage = HomeAutomationApplication.application.getResources().getString(R.string.firmware_language);
        // A failed list load becomes an empty list, so the lookup finds nothing and the fallback
        // is used instead of an error.
        return new ControllerTimezoneUseCase(firmwareLanguage).execute().onErrorReturn(throwable -> {
            throwable.printStackTrace();
            return Collections.emptyList();
        }).map(controllerTimezones -> ControllerSetupHelper.findTimezone(controllerTimezones, region, country)).map(result -> {
            if (result != null) {
                String value = result.value;
                if (value != null) {
                    return value;
                }
            }
            return "Pacific|Midway|SST11";
        });
    }

    /**
     * Precondition: data holds at least one entry; saveWeatherLocation checks this before calling.
     * The fourth field is set to the string "true".
     */
    private static ControllerWeatherRequest.SaveData toSaveData(ControllerWeatherRequest.Location location,
            ControllerWeatherRequest.GetData data) {
        // Keeps mode, timestamp and temperature format from the first entry of the loaded weather
        // data and replaces only the location.
        ControllerWeatherRequest.WeatherData weather = data.get(0).weather;
        ControllerWeatherRequest.WeatherData weatherData = new ControllerWeatherRequest.WeatherData(weather.mode,
                weather.timestamp, weather.tempFormat, Boolean.TRUE.toString(), location);
        return new ControllerWeatherRequest.SaveData(weatherData);
    }

    @Override
    public Observable<Boolean> updateGeofence(GeoTag geofence) {
        // The same value is written to both device variables below.
        String awayState = String.valueOf(ConversionUtils.toInteger(true));
        // If the save emits nothing within 60 seconds, the stream fails with a TimeoutException
        // and neither variable write runs.
        return executeUseCase(new SaveGeoTagUseCase(geofence))
                .timeout(60L, TimeUnit.SECONDS, Observable.error(new TimeoutException("update geofence timeout")))
                .flatMap(ignored -> new SetDeviceVariable("awayStateAllUserNotAtHome", awayState).execute())
                .flatMap(ignored -> new SetDeviceVariable("homeStateAnyUserAtHome", awayState).execute())
                .map(ignored -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> uploadUserAccount(UserAccountDataRequest accountRequest) {
        // Changes the caller's request by setting the language id from resources before the upload
        // use case is built.
        accountRequest.dataWrapper.setPkLanguage(Injection.provideContext().getResources().getInteger(R.integer.pk_language_int));
        // The result of the firmware check is passed to AccountUploadUseCase as its flag.
        boolean isOpenSky = ControllerChecks.isNewFirmware();
        // Any emitted controller list counts as success; errors still reach the caller.
        return executeUseCase(new AccountUploadUseCase(accountRequest, isOpenSky)).map(controllerList -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> updateAccountWrapper(UserAccountDataWrapper dataWrapper) {
        return executeUseCase(new UpdateUserAccountUseCase(dataWrapper)).map(ignored -> Boolean.TRUE);
    }

    @Override
    public Observable<Boolean> createAccount(String username, String password, String email) {
        // Errors are not mapped to false here, so RegistrationManager receives the exception and
        // can classify it.
        return executeUseCase(new CreateAccountUseCase(username, password, email));
    }

    @Override
    public Observable<Boolean> updateAccount(AccountData accountData) {
        return executeUseCase(new AccountDataUpdater(accountData));
    }

    @Override
    public Observable<Boolean> acceptConsentGroup(int pkCountry, int pkLanguage, GroupItems groupItems) {
        return executeUseCase(new AcceptConsentGroup(pkCountry, pkLanguage, groupItems.pkGroup, groupItems.itemsAccepted,
                groupItems.itemsRejected, AppInfo.getUserAgent()))
                .map(s -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    @Override
    public Observable<Boolean> acceptEula(int pkCountry, Integer pkEula) {
        // When the privacy implementation is disabled, the request carries only the EULA id as a
        // string; otherwise the country and user agent are sent as well. Both paths report failure
        // as false rather than as an error.
        if (!AppStateStore.isPrivacyImplementationEnabled()) {
            return executeUseCase(new AcceptEulaRequest(String.valueOf(pkEula)))
                    .map(ignored -> Boolean.TRUE)
                    .onErrorReturn(throwable -> Boolean.FALSE);
        }
        return executeUseCase(new AcceptEula(pkCountry, pkEula, AppInfo.getUserAgent()))
                .map(s -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    @Override
    public Observable<Boolean> saveWeatherLocation(ControllerWeatherRequest.Location location, String firmwareFlavor) {
        // zip waits for one value from each side. The timezone side needs the timezone key
        // resource and the location's coordinates.
        return Observable.zip(ControllerSetupHelper.getTimezoneId(Injection.provideContext().getString(R.string.googlemaps_timezone_key),
                        location.latitude, location.longitude).flatMap(tz -> resolveTimezone(tz)),
                new ControllerWeatherLoader(firmwareFlavor).execute(),
                (finalTz, weatherData) -> {
                    ControllerWeatherRequest.SaveData toSaveDataResponse;
                    // Null or empty weather data falls back to a "report" entry stamped with the
                    // current time and the "F" temperature format.
                    if (weatherData != null && weatherData.size() > 0) {
                        toSaveDataResponse = toSaveData(location, weatherData);
                    } else {
                        ControllerWeatherRequest.WeatherData defaultWeather = new ControllerWeatherRequest.WeatherData("report",
                                System.currentTimeMillis(), "F", Boolean.TRUE.toString(), location);
                        toSaveDataResponse = new ControllerWeatherRequest.SaveData(defaultWeather);
                    }
                    // Blocks until the save emits its first value. An error here or from either
                    // input becomes false through onErrorReturn.
                    return ControllerSetupHelper.saveWeatherRequest(finalTz, toSaveDataResponse).toBlocking().first();
                }).onErrorReturn(throwable -> Boolean.FALSE);
    }

    @Override
    public Observable<Boolean> acceptAge(int pkCountry, Integer age) {
        return executeUseCase(new AcceptAge(pkCountry, age, AppInfo.getUserAgent()))
                .map(s -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    @Override
    public Observable<Boolean> acceptPrivacyNotice(int pkCountry, int type, Integer pkNotice) {
        return executeUseCase(new AcceptPrivacyNotice(pkCountry, type, pkNotice, AppInfo.getUserAgent()))
                .map(s -> Boolean.TRUE)
                .onErrorReturn(throwable -> Boolean.FALSE);
    }

    @Override
    public Observable<Boolean> assignController(String controllerSn, String macAddress) {
        // Unlike the privacy calls, errors are not caught here, so RegistrationManager's
        // onErrorReturn can report them to its listener.
        return new AssignControllerAction(controllerSn, macAddress).execute()
                .map(ignored -> Boolean.TRUE)
                .compose(schedulersTransformer());
    }
}
