/*
 * Stores a new light setting for one device and house mode and writes the result to the device.
 * execute fetches the house mode settings and takes this device's per-mode map. It puts the given
 * setting object, as passed in, into a copy of that map, serializes the copy and passes the string
 * to ModeSettingTask. A device key with no settings fails the stream.
 */
package com.lordemex.domain.housemode.update;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.LightHouseModeSetting;
import com.lordemex.domain.housemode.HouseModeSettingsSource;
import com.lordemex.domain.houseMode.config.HouseModeSerializer;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class LightModeUpdate implements UseCase<Boolean> {
	private final LightHouseModeSetting lightSetting;
	private final String deviceKey;
	private final ModeType modeType;

	public LightModeUpdate(LightHouseModeSetting lightSetting, String deviceKey, ModeType modeType) {
		this.lightSetting = lightSetting;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	/**
	 * Appends nothing when the entry is missing or its code is empty. Otherwise it appends the
	 * code and, for a non-zero dim level, a comma and the level, so code D with level 50 gives
	 * "D,50" and level 0 gives "D".
	 */
	private static void appendLightCode(StringBuilder sb, ModeType modeType, Map<ModeType, LightHouseModeSetting> settings) {
		LightHouseModeSetting setting = settings.get(modeType);
		if (setting != null && !TextUtils.isEmpty(setting.mode.serializeCode)) {
			sb.append(setting.mode.serializeCode);
			if (setting.dimLevel != 0) {
				sb.append(",");
				sb.append(setting.dimLevel);
			}
		}
	}

	@Override
	public Observable<Boolean> execute() {
		return new HouseModeSettingsSource(1, true).execute()
				.observeOn(rx.schedulers.Schedulers.io())
				.map(houseModeSettings -> houseModeSettings.lightDevicesSettings)
				.map(deviceSettings -> deviceSettings.get(deviceKey))
				.map(deviceSettings -> {
					if (deviceSettings == null) {
						throw new RuntimeException();
					}

					Map<ModeType, LightHouseModeSetting> newModeSettings = new HashMap<>(deviceSettings.modeSettings);
					newModeSettings.put(modeType, lightSetting);

					return HouseModeSerializer.serialize((modeType1, sb) -> appendLightCode(sb, modeType1, newModeSettings));
				})
				.flatMap(value -> new ModeSettingTask(value, deviceKey, modeType).execute());
	}

}
