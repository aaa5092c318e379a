/*
 * Sends its stored parameter map as a device action through the controller request API. The map is
 * held by reference, so later changes to it are sent too.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.Func1NonNull;

import java.util.HashMap;

import rx.Observable;

final class RenameDeviceRequest<T, R> implements Func1NonNull<ControllerRequests, Observable<String>> {

	final HashMap parameters;

	@Override
	public final Observable<String> call(ControllerRequests controllerRequests) {
		return controllerRequests.sendDeviceAction(parameters);
	}

	RenameDeviceRequest(HashMap map) {
		parameters = map;
	}
}
