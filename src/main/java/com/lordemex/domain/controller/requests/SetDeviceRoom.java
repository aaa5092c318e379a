/*
 * Moves a device into a room by sending a device action with the device id and the room number as
 * text, so room 7 is sent as "7".
 */
package com.lordemex.domain.controller.requests;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;

import rx.Observable;

public final class SetDeviceRoom implements UseCase<String> {

	private final String deviceId;
	private final int roomId;

	public SetDeviceRoom(String deviceId, int roomId) {
		this.deviceId = deviceId;
		this.roomId = roomId;
	}

	@Override
	public Observable<String> execute() {
		HashMap parameters = new HashMap();
		parameters.put("action", "rename");
		parameters.put("device", deviceId);
		parameters.put("room", String.valueOf(roomId));

		// A missing controller gives an Observable error instead of a thrown exception; otherwise
		// the request runs on the controller's connection service.
		Controller controller = Injection.provideController();
		if (controller != null) {
			return controller.getControllerConnectionService().executeControllerRequest(new SetDeviceRoomRequest<>(parameters));
		} else {
			return Observable.error(new RuntimeException("Controller is null"));
		}
	}
}
