/*
 * Shared armed/disarmed update for sensor, siren and camera devices. execute fetches the house
 * mode settings and asks the subclass for the right device map through getDeviceSettings, then
 * looks up deviceKey. It replaces the modeType entry in a copy of that device's per-mode map with
 * the new armed flag, serializes the copy and writes the string through ModeSettingTask. A missing
 * device key fails the stream with a RuntimeException.
 */
package com.lordemex.domain.housemode.update;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.houseMode.config.HouseModeSerializer;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public abstract class SensorSirenModeUpdate implements UseCase<Boolean> {
	private final boolean armed;
	private final String deviceKey;
	private final ModeType modeType;

	SensorSirenModeUpdate(boolean armed, String deviceKey, ModeType modeType) {
		this.armed = armed;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	/**
	 * Appends "A" for an armed entry and nothing for a disarmed or missing one, so only armed
	 * modes contribute text.
	 */
	private static void appendArmedFlag(StringBuilder sb, ModeType modeType, Map<ModeType, SensorSirenCameraHouseModeSetting> modeSettings) {
		SensorSirenCameraHouseModeSetting setting = modeSettings.get(modeType);
		if (setting != null && setting.isArmed) {
			sb.append("A");
		}
	}

	@Override
	public Observable<Boolean> execute() {
		return new HouseModeSettingsSource(1, true).execute()
				.observeOn(rx.schedulers.Schedulers.io())
				.map(this::getDeviceSettings)
				.map(deviceSettings -> deviceSettings.get(deviceKey))
				.map(deviceSettings -> {
					if (deviceSettings == null) {
						throw new RuntimeException();
					}

					Map<ModeType, SensorSirenCameraHouseModeSetting> newModeSettings = new HashMap<>(deviceSettings.modeSettings);
					newModeSettings.put(modeType, new SensorSirenCameraHouseModeSetting(armed));

					return HouseModeSerializer.serialize((modeType1, sb) -> appendArmedFlag(sb, modeType1, newModeSettings));
				})
				.flatMap(value -> new ModeSettingTask(value, deviceKey, modeType).execute());
	}

	/**
	 * Returns the map from device key to per-mode settings for the subclass's kind of device.
	 * execute calls it once on each run.
	 */
	protected abstract Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> getDeviceSettings(HouseModeSettings houseModeSettings);
}
