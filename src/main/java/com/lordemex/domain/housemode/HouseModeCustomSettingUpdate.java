/*
 * Turns custom settings on or off for one house mode. It reads the settings once and rejects null.
 * If custom settings are already on and on is requested, it emits false and writes nothing.
 * Otherwise it replaces that mode's entry with a new setting that keeps the existing notification
 * flags and user list, saves the whole map through HouseModeSettingsUpdate, and emits true.
 */
package com.lordemex.domain.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class HouseModeCustomSettingUpdate implements UseCase<Boolean> {

    private final ModeType modeType;

    /**
     * Defaults to true in the one-argument constructor; the two-argument constructor delegates to
     * it and then overrides the value.
     */
    private boolean useCustomSettings;

    public HouseModeCustomSettingUpdate(ModeType modeType) {
        useCustomSettings = true;
        this.modeType = modeType;
    }

    public HouseModeCustomSettingUpdate(ModeType modeType, boolean use) {
        this(modeType);
        useCustomSettings = use;
    }

    @Override
    public Observable<Boolean> execute() {
        return new HouseModeSettingsSource(1, true)
                .execute()
                .flatMap(houseModeSettings -> {
                    GeneralHouseModeSetting generalHouseModeSetting = houseModeSettings
                            .houseModeSetting
                            .get(this.modeType);
                    // Only the "already on, asked for on" case is skipped. A request to turn
                    // custom settings off always writes, even if they are already off.
                    if (generalHouseModeSetting != null
                            && generalHouseModeSetting.customSettings && useCustomSettings) {
                        return Observable.just(false);
                    }
                    // When the mode has no entry, both notification flags default to false and the
                    // user list to null.
                    GeneralHouseModeSetting setting = new GeneralHouseModeSetting(
                            useCustomSettings,
                            generalHouseModeSetting != null
                                    && generalHouseModeSetting.notifyCentralStation,
                            generalHouseModeSetting != null
                                    && generalHouseModeSetting.notifyAllUsers,
                            generalHouseModeSetting == null ? null
                                    : generalHouseModeSetting.usersList
                    );
                    // This modifies the map inside the settings object emitted by the source, and
                    // that same map is handed to HouseModeSettingsUpdate.
                    houseModeSettings.houseModeSetting.put(this.modeType,
                            setting);
                    return new HouseModeSettingsUpdate(houseModeSettings.houseModeSetting)
                            .execute()
                            .map(modeTypeGeneralHouseModeSettingMap -> true);
                });
    }
}
