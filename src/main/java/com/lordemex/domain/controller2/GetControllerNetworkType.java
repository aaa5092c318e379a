package com.lordemex.domain.controller2;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import n.e_2;
import n.n.f_2;

/**
 * Returns the controller's network type; controllers on new firmware skip the connection service.
 */
public class GetControllerNetworkType implements UseCase<ControllerNetworkType> {
	@Override
	public e_2<ControllerNetworkType> execute() {
		Controller controller = Injection.provideController();
		// A missing controller is handed to e_2.B as a RuntimeException rather than thrown to the
		// caller.
		if (controller == null) {
			return e_2.B(new RuntimeException("Controller is null"));
		}

		if (controller.isOnNewFirmware()) {
			return e_2.U(ControllerNetworkType.DEFAULT);
		}

		return e_2.U(controller.getControllerConnectionService())
			.H((f_2<ControllerConnectionService, e_2<ControllerNetworkType>>) controllerConnectionService -> controllerConnectionService == null ?
				e_2.U(null) :
				controllerConnectionService.getControllerNetworkTypeProvider().getControllerNetworkTypeObservable())
			.f(RxUtils.applySchedulers());
	}
}
