/*
 * Checks a controller MAC address through Accounts and returns the validation array with the
 * shared scheduler transform applied.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ValidateControllerMacRequest implements UseCase<ControllerMacValidatorArray> {
    private final String macAddress;

    public ValidateControllerMacRequest(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<ControllerMacValidatorArray> execute() {
        return Injection.provideAccounts().validateControllerMAC(this.macAddress).compose(RxUtils.applySchedulers());
    }
}
