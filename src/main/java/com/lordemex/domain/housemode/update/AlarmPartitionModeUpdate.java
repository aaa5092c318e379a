/*
 * Sets the alarm mode of one alarm partition device for one house mode and writes the result to
 * the device. execute fetches the house mode settings and takes this device's per-mode map by
 * deviceKey. It puts the new alarm mode under modeType in a copy of that map, serializes the copy
 * into one string and hands it to ModeSettingTask, whose Boolean becomes the result. A device key
 * with no settings ends the stream with an error.
 */
package com.lordemex.domain.housemode.update;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.AlarmPartitionMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.houseMode.config.HouseModeSerializer;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AlarmPartitionModeUpdate implements UseCase<Boolean> {
	private final AlarmPartitionMode alarmMode;
	private final String deviceKey;
	private final ModeType modeType;

	public AlarmPartitionModeUpdate(AlarmPartitionMode alarmMode, String deviceKey, ModeType modeType) {
		this.alarmMode = alarmMode;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	/**
	 * Serializer callback: appends the code of the mode stored for modeType, or nothing when the
	 * entry is missing or its code is null.
	 */
	private static void appendAlarmCode(StringBuilder sb, ModeType modeType, Map<ModeType, AlarmPartitionHouseModeSetting> modeSettings) {
		AlarmPartitionHouseModeSetting setting = modeSettings.get(modeType);
		if (setting != null) {
			sb.append(setting.mode.serializeCode != null ? setting.mode.serializeCode : "");
		}
	}

	@Override
	public Observable<Boolean> execute() {
		return new HouseModeSettingsSource(1, true).execute()
				.observeOn(rx.schedulers.Schedulers.io())
				.map(houseModeSettings -> houseModeSettings.alarmDevicesSettings)
				.map(deviceSettings -> deviceSettings.get(deviceKey))
				.map(deviceSettings -> {
					if (deviceSettings == null) {
						throw new RuntimeException();
					}

					// Copying leaves the fetched map unchanged, so only the copy carries the new
					// entry.
					Map<ModeType, AlarmPartitionHouseModeSetting> newModeSettings = new HashMap<>(deviceSettings.modeSettings);
					newModeSettings.put(modeType, new AlarmPartitionHouseModeSetting(alarmMode));

					return HouseModeSerializer.serialize((modeType1, sb) -> appendAlarmCode(sb, modeType1, newModeSettings));
				})
				.flatMap(value -> new ModeSettingTask(value, deviceKey, modeType).execute());
	}

}
