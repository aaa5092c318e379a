/*
 * Asks the current controller for its timezone system info and never fails: a missing controller
 * or any request error both yield an empty SysInfoModel.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.models.account.SysInfoModel;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ControllerTimezoneLoader implements UseCase<SysInfoModel> {
    @Override
    public Observable<SysInfoModel> execute() {
        Controller controller = Injection.provideController();
        if (controller == null) {
            return Observable.just(new SysInfoModel());
        } else {
            // Wrapping the controller in just() makes the request start inside flatMap, so
            // onErrorReturn below also catches an exception thrown while the request is being
            // started.
            return Observable.just(controller)
                    .flatMap(activeController -> activeController.getControllerConnectionService()
                            .executeControllerRequest(ControllerRequests::getControllerTimezone))
                    .onErrorReturn(throwable -> new SysInfoModel())
                    .compose(RxUtils.applyNewThread());
        }
    }

}
