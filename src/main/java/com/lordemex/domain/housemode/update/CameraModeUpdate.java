/*
 * Armed or disarmed update for camera devices. SensorSirenModeUpdate supplies every step of
 * fetching, replacing and writing the setting. This subclass only picks the camera map out of the
 * fetched house mode settings, and the parent then looks up deviceKey in that map.
 */
package com.lordemex.domain.housemode.update;

import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting;

import java.util.Map;

public class CameraModeUpdate extends SensorSirenModeUpdate {

	public CameraModeUpdate(boolean armed, String deviceKey, ModeType modeType) {
		super(armed, deviceKey, modeType);
	}

	@Override
	protected Map<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting>> getDeviceSettings(HouseModeSettings houseModeSettings) {
		return houseModeSettings.cameraDevicesSettings;
	}
}
