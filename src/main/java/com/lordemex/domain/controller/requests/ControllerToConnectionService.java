package com.lordemex.domain.controller.requests;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.service.ControllerConnectionService;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance serves every caller; controller is dereferenced directly and must not
 * be null.
 */
final class ControllerToConnectionService<T, R> implements Func1<Controller, ControllerConnectionService> {
	public static final ControllerToConnectionService instance = new ControllerToConnectionService();

	@Override
	public final ControllerConnectionService call(Controller controller) {
		return controller.getControllerConnectionService();
	}
}
