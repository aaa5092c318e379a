/*
 * Sends the stored parameter map as a device action when given the controller request API. The map
 * is referenced, not copied, so edits made after construction reach the request.
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.Func1NonNull;

import java.util.HashMap;

import rx.Observable;

final class SetDeviceRoomRequest<T, R> implements Func1NonNull<ControllerRequests, Observable<String>> {

	final HashMap parameters;

	@Override
	public final Observable<String> call(ControllerRequests controllerRequests) {
		return controllerRequests.sendDeviceAction(parameters);
	}

	SetDeviceRoomRequest(HashMap map) {
		parameters = map;
	}
}
