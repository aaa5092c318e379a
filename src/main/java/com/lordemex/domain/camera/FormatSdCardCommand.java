/*
 * Sends the Camera1 FormatSDCard action for one device, reading the last account and its last
 * controller directly rather than through Injection.provideNonNullController. Each step of the
 * lookup is null-checked, and any null ends in one error Observable instead of a thrown exception.
 */
package com.lordemex.domain.camera;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public final class FormatSdCardCommand implements UseCase<Object> {

    private final String deviceNum;

    public FormatSdCardCommand(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> params = new HashMap<>();
        params.put("DeviceNum", deviceNum);

        Command.Request commandRequest = new Command.Request(
                null,
                "urn:micasaverde-com:serviceId:Camera1",
                "FormatSDCard",
                params
        );
        // The lookup runs when execute() is called, not on subscription, so the controller used is
        // the one current at that moment.
        Accounts accounts = Injection.provideAccounts();
        Account account = accounts.getLastAccount();
        if (account != null) {
            Controller controller = account.getLastController();
            if (controller != null) {
                ControllerConnectionService commandService = controller.getControllerConnectionService();
                if (commandService != null) {
                    Observable result = commandService.sendCommand(commandRequest);
                    if (result != null) {
                        Observable scheduled = result.compose(RxUtils.applySchedulers());
                        if (scheduled != null) {
                            return scheduled;
                        }
                    }
                }
            }
        }
        // Every null case above ends here with the same message, whichever step was null.
        return Observable.error(new Exception("Controller is null"));
    }
}
