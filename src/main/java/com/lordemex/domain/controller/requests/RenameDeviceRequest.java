package com.lordemex.domain.controller.requests;

import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.utils.Func1NonNull;

import java.util.HashMap;

import n.e_2;

/**
 * Sends the given parameters as a device action; the map is kept by reference, not copied.
 */
final class RenameDeviceRequest<T, R> implements Func1NonNull<ControllerRequests, e_2<String>> {

	final HashMap parameters;

	@Override
	public final e_2<String> call(ControllerRequests controllerRequests) {
		return controllerRequests.sendDeviceAction(parameters);
	}

	RenameDeviceRequest(HashMap map) {
		parameters = map;
	}
}
