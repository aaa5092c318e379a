/*
 * Sends an emergency event with a given type and app name, tagged with the injected controller's
 * key and the local time from the controller's status. zip fetches the key and the time together,
 * then flatMap sends the request through the last account's credentials service with the shared
 * schedulers.
 */
package com.lordemex.domain.alerts;

import android.util.Pair;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.controller.LuStatusUseCase;

import rx.Observable;

public class SendEmergencyEventUseCase implements UseCase<Void> {
    private final int eventType;
    private final String appName;

    public SendEmergencyEventUseCase( int eventType,  String appName) {
        this.eventType = eventType;
        this.appName = appName;
    }

    @Override
    public Observable<Void> execute() {
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        // zip pairs each key with the matching status emission, so the event is sent only after
        // both sources emit. Pair.first holds the key and Pair.second the local time, and they are
        // passed to sendEmergencyEvent as time, then key.
        return lastAccount != null ? Observable.zip(
                Injection.provideNonNullController().map(Controller::getControllerKey),
                new LuStatusUseCase().execute().map(luStatusResponse -> luStatusResponse.localTime),
                Pair::new)
                .flatMap(pair -> lastAccount.getCredentialsService()
                        .sendEmergencyEvent(eventType,
                                appName,
                                pair.second,
                                pair.first,
                                Injection.provideCurrentUserPKAccount())
                        .compose(RxUtils.applySchedulers())) :
                Observable.error(new NullPointerException("null last account!"));
    }
}
