/*
 * Lazily created singleton that fetches service status and caches the latest response for any
 * number of subscribers. Each request is a replayed connectable observable that is connected as
 * soon as it is built, so late subscribers get the last response. Errors, and responses without a
 * services map, come through as null. On creation it fetches right away if an account exists,
 * first loading the mailing state in child-account mode; otherwise it waits for a connection state
 * with an account key. childAccountMode and mailingState are static and are read each time a
 * request is built.
 */
package com.prilenia.dashboard.list;

import android.text.TextUtils;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.usecase.connection.AccountConnectionStateUseCase;
import com.lordemex.domain.usecase2.GetServicesStatusAction;

import java.util.Collection;

import rx.Observable;
import rx.observables.ConnectableObservable;

public final class ServicesStatusManager {

    private static ServicesStatusManager instance;
    private ConnectableObservable<ServicesStatusRequest.Response> servicesStatus;
    private static String mailingState;
    private static boolean childAccountMode;

    private ServicesStatusManager() {
        if (Injection.provideAccounts().getLastAccount() != null) {
            loadMailingThenFetch();
        } else {
            new AccountConnectionStateUseCase()
                    .execute()
                    .onErrorReturn(t -> null)
                    .filter(state -> (state != null && !TextUtils.isEmpty(state.accountKey)))
                    .subscribe(accountConnectionState -> fetchServicesStatus());
        }
    }

    private static ConnectableObservable<ServicesStatusRequest.Response> buildServicesStatusRequest() {
        // An error becomes null, and so does a response lacking servicesStatus. replay(1) keeps
        // the last item for later subscribers.
        ConnectableObservable<ServicesStatusRequest.Response> request = new GetServicesStatusAction(childAccountMode, mailingState)
                .execute()
                .onErrorReturn(throwable -> null)
                .map(response -> response == null || response.servicesStatus == null ? null : response)
                .share()
                .replay(1);
        // Subscribing and connecting here starts the request at once, before any caller
        // subscribes.
        request.subscribe();
        request.connect();
        return request;
    }

    private Collection<ServicesStatusRequest.AdditionalServiceStatus> extractAdditionalServices(ServicesStatusRequest.Response response) {
        if (response == null) {
            return null;
        } else {
            // The legacy map is preferred when present. Otherwise the current map is used, which
            // the earlier null mapping guarantees is non-null for any non-null response.
            return response.legacyServicesStatus == null ? response.servicesStatus.values() : response.legacyServicesStatus.values();
        }
    }

    private ConnectableObservable<ServicesStatusRequest.Response> ensureServicesStatus() {
        // Covers the case where the constructor's asynchronous fetch has not run yet; that fetch
        // later replaces the field with a new request.
        if (servicesStatus == null) {
            fetchServicesStatus();
        }
        return servicesStatus;
    }

    /**
     * The mode flag is overwritten on every call, even when the instance already exists, and it
     * affects the next request that gets built.
     */
    public static ServicesStatusManager getInstance(boolean isChildAccountMode) {
        childAccountMode = isChildAccountMode;
        if (instance == null) {
            instance = new ServicesStatusManager();
        }

        return instance;
    }

    private void loadMailingThenFetch() {
        if (childAccountMode) {
            new GetAccountDataUseCase()
                    .execute()
                    .subscribe(data -> {
                        if (data != null && data.mailing != null) {
                            mailingState = data.mailing.state;
                        }
                        fetchServicesStatus();
                    });
        } else {
            fetchServicesStatus();
        }
    }

    public Observable<Collection<ServicesStatusRequest.AdditionalServiceStatus>> getAdditionalServices() {
        return ensureServicesStatus().map(this::extractAdditionalServices);
    }

    public Observable<ServicesStatusRequest.Response> getServicesStatus() {
        return ensureServicesStatus();
    }

    /**
     * Connects the current request again instead of building a new one, as fetchServicesStatus
     * does.
     */
    public void refreshServicesStatus() {
        ensureServicesStatus().connect();
    }

    /**
     * Replaces the cached observable; earlier subscribers stay on the old one.
     */
    public void fetchServicesStatus() {
        servicesStatus = buildServicesStatusRequest();
    }
}
