/*
 * Changes only the temperature of one HVAC device for one house mode. It delegates to
 * HvacModeUpdate with a null mode, which keeps the stored mode, or uses MODE_UNCHANGED when none
 * is stored.
 */
package com.lordemex.domain.housemode.update;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class HvacTemperatureUpdate implements UseCase<Boolean> {
	private final String temperature;
	private final String deviceKey;
	private final ModeType modeType;

	public HvacTemperatureUpdate(String temperature, String deviceKey, ModeType modeType) {
		this.temperature = temperature;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	@Override
	public Observable<Boolean> execute() {
		return new HvacModeUpdate(temperature, null, deviceKey, modeType).execute();
	}

}
