/*
 * Changes only the HVAC mode of one device for one house mode. It delegates to HvacModeUpdate with
 * a null temperature, so the temperature already stored for that house mode is kept, or an empty
 * one is used when none is stored.
 */
package com.lordemex.domain.housemode.update;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HVACMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class HvacModeOnlyUpdate implements UseCase<Boolean> {
	private final HVACMode hvacMode;
	private final String deviceKey;
	private final ModeType modeType;

	public HvacModeOnlyUpdate(HVACMode hvacMode, String deviceKey, ModeType modeType) {
		this.hvacMode = hvacMode;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	@Override
	public Observable<Boolean> execute() {
		return new HvacModeUpdate(null, hvacMode, deviceKey, modeType).execute();
	}

}
