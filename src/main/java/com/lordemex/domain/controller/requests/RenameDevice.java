package com.lordemex.domain.controller.requests;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;

import rx.Observable;

public final class RenameDevice implements UseCase<String> {

	private final String deviceId;
	private final String name;

	public RenameDevice(String deviceId, String name) {
		this.deviceId = deviceId;
		this.name = name;
	}

	@Override
	public Observable<String> execute() {
		// Raw HashMap because RenameDeviceRequest takes a raw HashMap.
		HashMap parameters = new HashMap();
		parameters.put("action", "rename");
		parameters.put("device", deviceId);
		parameters.put("name", name);

		Controller controller = Injection.provideController();
		// Without a controller, a RuntimeException is handed to Observable.error instead of being thrown;
		// otherwise the request goes through the controller's connection service.
		if (controller != null) {
			return controller.getControllerConnectionService().executeControllerRequest(new RenameDeviceRequest<>(parameters));
		} else {
			return Observable.error(new RuntimeException("Controller is null"));
		}
	}
}
