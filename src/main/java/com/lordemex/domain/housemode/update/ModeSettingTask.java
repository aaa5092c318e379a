/*
 * Sends a serialized per-mode string to one device and reports whether the device holds a value
 * afterwards. The write and the read-back run one after the other. Success means only that the
 * read returned a non-empty string, not that it equals what was written. When a mode type is given
 * and the read succeeded, the custom setting of that mode is refreshed and the result is true.
 */
package com.lordemex.domain.housemode.update;

import android.text.TextUtils;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.controller2.GetDeviceVariable;
import com.lordemex.domain.controller2.SetDeviceVariable;
import com.lordemex.domain.housemode.HouseModeCustomSettingUpdate;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ModeSettingTask implements UseCase<Boolean> {

	private final HouseMode.ModeType modeType;
	private final String value;
	private final String deviceKey;

	public ModeSettingTask(String value, String deviceKey, HouseMode.ModeType modeType) {
		this.value = value;
		this.deviceKey = deviceKey;
		this.modeType = modeType;
	}

	// Writes the device's "ModeSetting" variable, reads it back, and on success refreshes the custom setting of the mode
	@Override
	public Observable<Boolean> execute() {
		return new SetDeviceVariable("ModeSetting", value, "urn:micasaverde-com:serviceId:HaDevice1", deviceKey).execute()
				.observeOn(rx.schedulers.Schedulers.io())
				.flatMap(aBoolean -> new GetDeviceVariable("ModeSetting", "urn:micasaverde-com:serviceId:HaDevice1", deviceKey).execute())
				.observeOn(rx.schedulers.Schedulers.io())
				.map(newValue -> !TextUtils.isEmpty(newValue))
				.flatMap(success -> {
					// A null modeType skips the refresh, and the result is then the read-back
					// check alone.
					if (modeType != null && success) {
						return new HouseModeCustomSettingUpdate(modeType).execute()
								.map(result -> true);
					} else {
						return Observable.just(success);
					}
				})
				.compose(RxUtils.applySchedulers());
	}
	
}
