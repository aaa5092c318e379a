package com.lordemex.domain.alerts;

import android.util.Pair;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller.LuStatusUseCase;

import n.e_2;

public class SendEmergencyEventUseCase implements UseCase<Void> {
    private final int eventType;
    private final String appName;

    public SendEmergencyEventUseCase( int eventType,  String appName) {
        this.eventType = eventType;
        this.appName = appName;
    }

    @Override
    public e_2<Void> execute() {
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        // The controller key and the status response's local time are paired, key first and time
        // second. sendEmergencyEvent receives them in reverse order: time, then key. The account
        // is captured before either source emits.
        return lastAccount != null ? e_2.Z0(
                Injection.provideNonNullController().X(Controller::getControllerKey),
                new LuStatusUseCase().execute().X(luStatusResponse -> luStatusResponse.localTime),
                Pair::new)
                .H(pair -> lastAccount.getCredentialsService()
                        .sendEmergencyEvent(eventType,
                                appName,
                                pair.second,
                                pair.first,
                                Injection.provideCurrentUserPKAccount())
                        .f(RxUtils.applySchedulers())) :
                e_2.B(new NullPointerException("null last account!"));
    }
}
