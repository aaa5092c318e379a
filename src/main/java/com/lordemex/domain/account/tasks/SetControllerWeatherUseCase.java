/*
 * Sets the controller's timezone and then saves weather data to the account. The saved data
 * records whether the timezone step succeeded, as a string. The device id is captured once, when
 * the object is built. Errors are logged with Timber and finally mapped to a Boolean. The whole
 * chain runs under RxUtils.applyNewThread.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class SetControllerWeatherUseCase implements UseCase<Boolean> {

    private final String timezone;
    private final ControllerWeatherRequest.SaveData weatherData;
    /**
     * Read once in the constructor. It is null when there was no controller at that time, and it
     * is not updated if the controller changes later.
     */
    private final String deviceId;

    public SetControllerWeatherUseCase(String timezone, ControllerWeatherRequest.SaveData weatherData) {
        this.timezone = timezone;
        this.weatherData = weatherData;
        this.deviceId = currentDeviceId();
    }

    private static String currentDeviceId() {
        Controller controller = Injection.provideController();
        if (controller != null) {
            return controller.getController().pKDevice;
        }
        return null;
    }

    /**
     * Copies weatherData.value and replaces only its fourth field with String.valueOf(succeed).
     * For example, true becomes "true" and null becomes "null". The stored weatherData object is
     * left unchanged.
     */
    private ControllerWeatherRequest.SaveData buildSaveData(Boolean succeed) {
        ControllerWeatherRequest.WeatherData data = weatherData.value;
        data = new ControllerWeatherRequest.WeatherData(data.mode,
                data.timestamp,
                data.tempFormat,
                String.valueOf(succeed),
                data.location);
        return new ControllerWeatherRequest.SaveData(data);
    }

    @Override
    public Observable<Boolean> execute() {
        return Injection.provideNonNullController()
                .flatMap(controller -> controller.getControllerConnectionService()
                        .executeControllerRequest(request -> request.setControllerTimezone(timezone)))
                .doOnError(timber.log.Timber::e)
                .flatMap(isSetTimezoneSucceed -> {
                    // Without a device id, nothing is saved and the result is false.
                    if (deviceId != null) {
                        // The account is not null-checked. An exception thrown inside this
                        // function reaches onErrorReturn below as an error.
                        Account account = Injection.provideAccounts().getLastAccount();
                        CredentialsService credentialsService = account.getCredentialsService();
                        ControllerWeatherRequest.SaveData saveData = buildSaveData(isSetTimezoneSucceed);
                        return credentialsService.setControllerWeatherData(
                                deviceId,
                                saveData);
                    }
                    return Observable.just(Boolean.FALSE);
                })
                .onErrorReturn(throwable -> "invalid server".equalsIgnoreCase(throwable.getMessage()))
                .compose(RxUtils.applyNewThread());
    }
}
