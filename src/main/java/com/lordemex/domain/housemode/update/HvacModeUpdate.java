/*
 * Updates the mode and temperature of an HVAC device for one house mode and writes the result to
 * the device. execute fetches the house mode settings and takes this device's per-mode map. It
 * merges the new values with the entry already stored for modeType, puts the merged entry into a
 * copy of the map, serializes the copy and passes the string to ModeSettingTask. A null field
 * keeps the stored value, which lets HvacModeOnlyUpdate and HvacTemperatureUpdate change one value
 * alone.
 */
package com.lordemex.domain.housemode.update;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.houseMode.config.HouseModeSerializer;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class HvacModeUpdate implements UseCase<Boolean> {
	private final String temperature;
	private final HVACMode hvacMode;
	private final String deviceKey;
	private final ModeType modeType;

	public HvacModeUpdate(String temperature, HVACMode hvacMode, String deviceKey, ModeType modeType) {
		this.temperature = temperature;
		this.hvacMode = hvacMode;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	/**
	 * Appends the mode code, or nothing if it is null, then a comma and the temperature when the
	 * temperature is non-empty. Code C with temperature 21 gives "C,21", while an empty
	 * temperature gives just "C".
	 */
	private static void appendHvacCode(StringBuilder sb, ModeType modeType, Map<ModeType, HVACHouseModeSetting> modeSettings) {
		HVACHouseModeSetting setting = modeSettings.get(modeType);
		if (setting != null) {
			sb.append(setting.mode.serializeCode != null ? setting.mode.serializeCode : "");
			if (!TextUtils.isEmpty(setting.temperature)) {
				sb.append(",");
				sb.append(setting.temperature);
			}
		}
	}

	@Override
	public Observable<Boolean> execute() {
		return new HouseModeSettingsSource(1, true).execute()
				.observeOn(rx.schedulers.Schedulers.io())
				.map(houseModeSettings -> houseModeSettings.hvacDevicesSettings)
				.map(deviceSettings -> deviceSettings.get(deviceKey))
				.map(deviceSettings -> {
					if (deviceSettings == null) {
						throw new RuntimeException();
					}

					HVACHouseModeSetting existingSetting = deviceSettings.modeSettings.get(modeType);

					// A null mode or temperature keeps the existing value for this house mode
					HVACMode hvacModeToUse = this.hvacMode == null ? (existingSetting == null ? HVACMode.MODE_UNCHANGED : existingSetting.mode) : this.hvacMode;

					// With no stored entry the temperature becomes an empty string, which
					// appendHvacCode then leaves out along with its comma.
					String temperatureToUse = this.temperature == null ? (existingSetting == null ? "" : existingSetting.temperature) : this.temperature;

					Map<ModeType, HVACHouseModeSetting> newModeSettings = new HashMap<>(deviceSettings.modeSettings);
					newModeSettings.put(modeType, new HVACHouseModeSetting(hvacModeToUse, temperatureToUse));

					return HouseModeSerializer.serialize((modeType1, sb) -> appendHvacCode(sb, modeType1, newModeSettings));
				})
				.flatMap(value -> new ModeSettingTask(value, deviceKey, modeType).execute());
	}

}
