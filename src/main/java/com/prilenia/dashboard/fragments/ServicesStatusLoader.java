/*
 * Loads the services status and publishes each result on a BehaviorSubject, so late subscribers
 * receive the latest one. refresh rereads a resource flag first. When the flag is set, it fetches
 * account data and passes the mailing state as the configuration level. Otherwise it fetches the
 * status with no level. A new status request starts only when the previous one is no longer
 * subscribed.
 */
package com.prilenia.dashboard.fragments;

import com.homeautomation.signature.R;
import com.prilenia.ui8.utils.ControllerSetupHelper;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxJavaUtils;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.usecase2.GetServicesStatusAction;

import rx.Observable;
import rx.Subscription;
import rx.subjects.BehaviorSubject;

public class ServicesStatusLoader {
    private final BehaviorSubject<ServicesStatusRequest.Response> statusSubject;
    private Subscription statusSubscription;
    private Subscription accountSubscription;
    private boolean hasPower;

    public ServicesStatusLoader(boolean hasPower) {
        this.hasPower = hasPower;
        statusSubject = BehaviorSubject.create();
    }

    private void fetchStatus(String cfgLevel) {
        if (!RxJavaUtils.isSubscribed(statusSubscription)) {
            // Repeated calls while a request is still subscribed are skipped. A failure is emitted
            // to subscribers as null instead of an error, which keeps the subject open for later
            // results.
            statusSubscription = ControllerSetupHelper.connectController()
                    .flatMap(v -> new GetServicesStatusAction(hasPower, cfgLevel).execute())
                    .onErrorReturn(throwable -> null)
                    .subscribe(statusSubject::onNext);
        }
    }

    public Observable<ServicesStatusRequest.Response> getStatusObservable() {
        return statusSubject;
    }

    public synchronized void refresh() {
        // Every refresh overwrites the constructor's flag with the resource value.
        hasPower = Injection.provideContext().getResources().getBoolean(R.bool.hasPowerToConnect);

        if (hasPower) {
            // An account request that is still running is not started again.
            if (RxJavaUtils.isUnSubscribed(accountSubscription)) {
                accountSubscription = new GetAccountDataUseCase().execute()
                        .subscribe(accountData -> {
                            // Without account data or a mailing address no status is fetched at
                            // all. An error in the account call fetches with a null level instead.
                            if (accountData != null && accountData.mailing != null) {
                                fetchStatus(accountData.mailing.state);
                            }

                            // The account subscription ends after the first emission.
                            RxJavaUtils.unSubscribe(accountSubscription);
                        }, throwable -> fetchStatus(null));
            }
        } else {
            fetchStatus(null);
        }
    }
}
