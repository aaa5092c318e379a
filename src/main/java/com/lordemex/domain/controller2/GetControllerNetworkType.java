/*
 * Reports the current controller's network type. For controllers on new firmware it answers
 * DEFAULT at once; otherwise it asks the connection service's network type provider.
 */
package com.lordemex.domain.controller2;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.models.controller.ControllerNetworkType;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;
import rx.functions.Func1;

public class GetControllerNetworkType implements UseCase<ControllerNetworkType> {
	@Override
	public Observable<ControllerNetworkType> execute() {
		Controller controller = Injection.provideController();
		// A missing controller is handed to Observable.error as a RuntimeException rather than thrown to the
		// caller.
		if (controller == null) {
			return Observable.error(new RuntimeException("Controller is null"));
		}

		// This shortcut skips both the connection service and the scheduler transform.
		if (controller.isOnNewFirmware()) {
			return Observable.just(ControllerNetworkType.DEFAULT);
		}

		// A null connection service makes the stream emit a single null item instead of failing,
		// so subscribers must accept null.
		return Observable.just(controller.getControllerConnectionService())
			.flatMap((Func1<ControllerConnectionService, Observable<ControllerNetworkType>>) controllerConnectionService -> controllerConnectionService == null ?
				Observable.just(null) :
				controllerConnectionService.getControllerNetworkTypeProvider().getControllerNetworkTypeObservable())
			.compose(RxUtils.applySchedulers());
	}
}
