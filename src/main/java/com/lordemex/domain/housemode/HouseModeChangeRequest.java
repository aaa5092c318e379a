/*
 * Asks the controller to switch to a given house mode after clearing any pending mode change.
 * execute first reads mode_change_time. If that value is anything but "0", mode_change_mode and
 * then mode_change_time are both set to "0". Each emission of that step triggers a SetHouseMode
 * command that carries the mode's value and is sent through the controller connection service.
 */
package com.lordemex.domain.housemode;

import android.text.TextUtils;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller2.GetDeviceVariable;
import com.lordemex.domain.controller2.SetDeviceVariable;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Requests a house mode change. A pending mode change is reset first.
 */
public class HouseModeChangeRequest implements UseCase<Object> {

    private final HouseMode.ModeType modeType;

    public HouseModeChangeRequest(HouseMode.ModeType modeType) {
        this.modeType = modeType;
    }

    /**
     * Resets a pending mode change by setting mode_change_mode and mode_change_time to 0.
     */
    private static Observable<Void> resetModeChange() {
        return new SetDeviceVariable("mode_change_mode", "0")
                .execute()
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(aVoid -> new SetDeviceVariable(
                        "mode_change_time",
                        "0").execute());
    }

    /**
     * Determines whether a house mode switch request is already pending.
     */
    private static Observable<Boolean> isModeChangePendingCheck() {
        return new GetDeviceVariable(
                "mode_change_time")
                .execute()
                .onErrorReturn(throwable -> "")
                .map(modeChangeTime -> !TextUtils.equals(modeChangeTime, "0"));
    }

    /**
     * Sends a command to the controller to request a House Mode change.
     */
    private Observable<Object> sendSetHouseMode() {
        Map<String, Object> parameters = new HashMap<>();
        // The mode type's value is sent as the "Mode" parameter of the SetHouseMode action.
        parameters.put("Mode", modeType.value);

        Command.Request request = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:HomeAutomationGateway1",
                "SetHouseMode",
                parameters
        );

        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(controllerConnectionService -> controllerConnectionService.sendCommand(request))
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<Object> execute() {

        return isModeChangePendingCheck()
                .flatMap(isModeChangePending -> {
                    // The emitted value is ignored; only an emission moves on to the command. The
                    // non-pending branch emits false just so the chain continues.
                    if (isModeChangePending) {
                        return resetModeChange();
                    }
                    return Observable.just(false);
                })
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(aVoid -> sendSetHouseMode())
                .compose(RxUtils.applySchedulers());
    }
}
