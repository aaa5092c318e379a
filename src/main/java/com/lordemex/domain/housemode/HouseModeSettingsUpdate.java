/*
 * Saves the general house-mode settings to the controller and to the local cache. execute takes
 * the account's device data once and serializes the settings with HouseModeSerializer, which calls
 * appendSettingCodes with a mode and a builder. It then compares the result with the current house
 * mode's modeSetting. An identical string emits null and writes nothing. Otherwise the string is
 * written to ModeSetting, and after that write emits, the cached settings are replaced by a new
 * object that holds this map plus the existing device settings.
 */
package com.lordemex.domain.housemode;

import android.text.TextUtils;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettingsDataProvider;
import com.lordemex.data.service.mios.http.controller.userdata.HttpUserDataProvider;
import com.lordemex.data.service.mios.models.controller.userdata.http.User;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.AccountDevicesSource;
import com.lordemex.domain.controller2.SetDeviceVariable;
import com.lordemex.domain.houseMode.config.HouseModeSerializer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class HouseModeSettingsUpdate implements
        UseCase<Map<HouseMode.ModeType, GeneralHouseModeSetting>> {

    /**
     * House Mode settings that need to be updated.
     */
    private final Map<HouseMode.ModeType, GeneralHouseModeSetting> modeSettings;

    public HouseModeSettingsUpdate(HouseMode.ModeType modeType,
            GeneralHouseModeSetting generalHouseModeSetting) {
        // Starts from a copy of the cached map so other modes keep their settings; the put below
        // modifies only that copy.
        HouseModeSettings currentHouseModeSettings = HouseModeSettingsSource.loadCurrentSettings();
        Map<HouseMode.ModeType, GeneralHouseModeSetting> houseModeSettings =
                currentHouseModeSettings == null ? new HashMap<>()
                        : new HashMap<>(currentHouseModeSettings.houseModeSetting);

        houseModeSettings.put(modeType, generalHouseModeSetting);
        this.modeSettings = houseModeSettings;
    }

    public HouseModeSettingsUpdate(
            Map<HouseMode.ModeType, GeneralHouseModeSetting> modeSettings) {
        // The caller's map is stored by reference, so it must already hold every mode that should
        // be kept.
        this.modeSettings = modeSettings;
    }

    @Override
    public Observable<Map<HouseMode.ModeType, GeneralHouseModeSetting>> execute() {
        return new AccountDevicesSource()
                .execute()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .take(1)
                .map(accountDevices -> HouseModeSerializer.serialize((modeType, s) -> appendSettingCodes(
                        accountDevices.users, s, modeType, modeSettings)))
                .flatMap(modeSetting -> {
                    HouseMode houseMode = HouseModeSource.loadCurrentHouseMode();
                    // When the string matches, neither the variable nor the cache is updated.
                    if (houseMode != null && TextUtils.equals(modeSetting,
                            houseMode.modeSetting)) {
                        return Observable.just(null);
                    }

                    return sendModeSetting(modeSetting)
                            .observeOn(rx.schedulers.Schedulers.io())
                            .map(aVoid -> {
                                // The cache is updated only after the variable write emits, so a
                                // write that ends in an error leaves the cache unchanged.
                                saveSettings(modeSettings);
                                return modeSettings;
                            });
                })
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Writes the serialized mode setting to the ModeSetting device variable.
     */
    private static Observable<Void> sendModeSetting(String modeSetting) {
        return new SetDeviceVariable("ModeSetting", modeSetting).execute();
    }

    private static void saveSettings(
            Map<HouseMode.ModeType, GeneralHouseModeSetting> modeSettings) {
        Controller c = Injection.provideController();
        if (c != null) {
            UserDataProvider userDataProvider = c.getUserDataProvider();
            if (userDataProvider instanceof HttpUserDataProvider) {
                HouseModeSettingsDataProvider houseModeSettingsDataProvider =
                        ((HttpUserDataProvider)userDataProvider).getHouseModeSettingsDataProvider();
                HouseModeSettings houseModeSettings =
                        houseModeSettingsDataProvider.getCurrentHouseModeSettings();

                // Without cached settings there are no device settings to carry over, so nothing
                // is cached.
                if (houseModeSettings != null) {
                    houseModeSettingsDataProvider.updateCachedSettingsValue(
                                    new HouseModeSettings(
                                            modeSettings,
                                            houseModeSettings.alarmDevicesSettings,
                                            houseModeSettings.doorLockDevicesSettings,
                                            houseModeSettings.hvacDevicesSettings,
                                            houseModeSettings.lightDevicesSettings,
                                            houseModeSettings.sensorDevicesSettings,
                                            houseModeSettings.sirenDevicesSettings,
                                            houseModeSettings.cameraDevicesSettings
                                    )
                            );
                }

            }
        }
    }

    /**
     * Appends codes for one mode: "D" when custom settings are off, "C" when the central station
     * is notified, then "*" when all users are notified, or ",id" for each selected user. For
     * example, custom off, central on and users [3, 7] out of five account users gives "DC,3,7".
     */
    private static void appendSettingCodes(Collection<User> users,
            StringBuilder s, HouseMode.ModeType modeType,
            Map<HouseMode.ModeType, GeneralHouseModeSetting> modeSettings) {
        GeneralHouseModeSetting modeSetting = modeSettings.get(modeType);
        // A mode without an entry appends nothing.
        if (modeSetting == null) {
            return;
        }

        if (!modeSetting.customSettings) {
            s.append("D");
        }

        if (modeSetting.notifyCentralStation) {
            s.append("C");
        }

        //Super short circuit - if all users is checked, no need for assigned users metadata
        if (notifiesAllUsers(users, modeSetting)) {
            s.append("*");
        } else if (modeSetting.usersList != null && modeSetting.usersList.size() > 0) {
            for (Integer user : modeSetting.usersList) {
                s.append(",");
                s.append(user);
            }
        }
    }

    /**
     * Checks whether the mode will notify all users or just a few selected ones.
     */
    private static boolean notifiesAllUsers(
            Collection<User> users,
            GeneralHouseModeSetting modeSetting) {
        // Only the sizes are compared, not the ids. For example, four account users and the list
        // [1, 2, 3, 9] count as all users.
        return modeSetting.notifyAllUsers
                || ((users != null && modeSetting.usersList != null)
                && (users.size() == modeSetting.usersList.size()));
    }

}
