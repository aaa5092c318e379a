/*
 * Sets the lock mode of one door lock device for one house mode and writes the result to the
 * device. execute fetches the house mode settings and takes this device's per-mode map by
 * deviceKey. It puts the new door lock mode under modeType in a copy of that map, serializes the
 * copy and passes the string to ModeSettingTask, whose Boolean is the result. A device key with no
 * settings fails the stream.
 */
package com.lordemex.domain.housemode.update;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DoorLockMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.houseMode.config.HouseModeSerializer;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class DoorLockModeUpdate implements UseCase<Boolean> {
	private final DoorLockMode doorLockMode;
	private final String deviceKey;
	private final ModeType modeType;

	public DoorLockModeUpdate(DoorLockMode doorLockMode, String deviceKey, ModeType modeType) {
		this.doorLockMode = doorLockMode;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	/**
	 * Serializer callback: appends the stored mode's code for modeType, or nothing when there is
	 * no entry or the code is null.
	 */
	private static void appendDoorLockCode(StringBuilder sb, ModeType modeType, Map<ModeType, DoorLockHouseModeSetting> modeSettings) {
		DoorLockHouseModeSetting setting = modeSettings.get(modeType);
		if (setting != null) {
			sb.append(setting.mode.serializeCode != null ? setting.mode.serializeCode : "");
		}
	}

	@Override
	public Observable<Boolean> execute() {
		return new HouseModeSettingsSource(1, true).execute()
				.observeOn(rx.schedulers.Schedulers.io())
				.map(houseModeSettings -> houseModeSettings.doorLockDevicesSettings)
				.map(deviceSettings -> deviceSettings.get(deviceKey))
				.map(deviceSettings -> {
					if (deviceSettings == null) {
						throw new RuntimeException();
					}

					// The copy keeps the fetched settings untouched while the new entry replaces
					// any existing one for modeType.
					Map<ModeType, DoorLockHouseModeSetting> newModeSettings = new HashMap<>(deviceSettings.modeSettings);
					newModeSettings.put(modeType, new DoorLockHouseModeSetting(doorLockMode));

					return HouseModeSerializer.serialize((modeType1, sb) -> appendDoorLockCode(sb, modeType1, newModeSettings));
				})
				.flatMap(value -> new ModeSettingTask(value, deviceKey, modeType).execute());
	}

}
