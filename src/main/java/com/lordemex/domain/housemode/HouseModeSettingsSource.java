/*
 * Supplies house-mode settings from the current controller's HTTP user-data provider, either as a
 * one-off snapshot or as a stream. execute follows the controller stream to its provider and
 * switches to that provider's settings updates. A positive count limits how many values are
 * emitted. The flag maps every value through SettingsNullCheck, so a null value ends the stream
 * with an error.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettingsDataProvider;
import com.lordemex.data.service.mios.http.controller.userdata.HttpUserDataProvider;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.usecase.connection.ControllerUseCase;

import rx.Observable;

public class HouseModeSettingsSource implements UseCase<HouseModeSettings> {

    /**
     * Maximum number of settings values to emit. Zero or a negative value means no limit; the
     * no-argument constructor uses -1.
     */
    private final int retryCount;

    /**
     * When true, a null settings value raises an error instead of being emitted.
     */
    private final boolean retryOnError;

    public HouseModeSettingsSource(int retryCount,
            boolean retryOnError) {
        this.retryCount = retryCount;
        this.retryOnError = retryOnError;
    }

    /**
     * Returns the current House Mode Settings from the controller's data provider, or null.
     */
    public static HouseModeSettings loadCurrentSettings() {
        // Stays null when there is no controller or when its provider is not an
        // HttpUserDataProvider.
        HouseModeSettings currentHouseModeSettings = null;
        Controller provideController = Injection.provideController();
        if (provideController != null) {
            UserDataProvider userDataProvider = provideController.getUserDataProvider();
            if (userDataProvider instanceof HttpUserDataProvider) {
                HouseModeSettingsDataProvider houseModeSettingsDataProvider =
                        ((HttpUserDataProvider)userDataProvider)
                                .getHouseModeSettingsDataProvider();
                currentHouseModeSettings = houseModeSettingsDataProvider.getCurrentHouseModeSettings();
            }
        }
        return currentHouseModeSettings;
    }

    public HouseModeSettingsSource(){
        retryCount = -1;
        retryOnError = false;
    }

    @Override
    public Observable<HouseModeSettings> execute() {
        Observable<HouseModeSettings> houseModeSettingsObservable = new ControllerUseCase()
                .execute()
                .map(c -> c == null ? null : c.getUserDataProvider())
                .cast(HttpUserDataProvider.class)
                .map(HttpUserDataProvider::getHouseModeSettingsDataProvider)
                .switchMap(HouseModeSettingsDataProvider::getHouseModeSettingsUpdates)
                .compose(RxUtils.applySchedulers());

        if (retryCount > 0) {
            houseModeSettingsObservable = houseModeSettingsObservable.take(retryCount);
        }

        if (retryOnError) {
            houseModeSettingsObservable = houseModeSettingsObservable.map(SettingsNullCheck.INSTANCE);
        }

        return houseModeSettingsObservable;
    }
}
