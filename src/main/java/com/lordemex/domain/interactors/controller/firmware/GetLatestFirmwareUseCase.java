package com.lordemex.domain.interactors.controller.firmware;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.http.retrofit.DevicesService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

/**
 * Asks the device servers of the last account for the newest firmware of a controller, given
 * the firmware, platform and UI its details report. Emits the firmware to install, or null when
 * the controller is up to date. The request's path (account/device/device/{pkDevice}/firmware)
 * is inferred: no call of the app names it.
 */
public class GetLatestFirmwareUseCase implements UseCase<LatestFirmwareRequest.Response> {

    private final String firmwareVersion;
    private final String platform;
    private final String pkDevice;
    private final String uISkin;
    private final String uI;

    public GetLatestFirmwareUseCase(String firmwareVersion, String platform, String pkDevice, String uISkin, String uI) {
        this.firmwareVersion = firmwareVersion;
        this.platform = platform;
        this.pkDevice = pkDevice;
        this.uISkin = uISkin;
        this.uI = uI;
    }

    @Override
    public Observable<LatestFirmwareRequest.Response> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        return MiosRestRetrofitFactoryUtils.buildIdentityService(account.getConfiguration(), DevicesService.class)
                .getLatestFirmware(pkDevice, firmwareVersion, platform, uISkin, uI)
                .compose(RxUtils.applySchedulers());
    }
}
