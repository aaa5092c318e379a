/*
 * Drives the hub Wi-Fi setup over NmaRestDataSource: listing secured networks, polling device
 * status, sending credentials, disconnecting and finishing setup, plus a local account check.
 * Replies are validated by mapping functions that throw, and retryWhen handlers turn those throws
 * into repeated requests. Most results are then moved to the main scheduler.
 */
package com.prilenia.ui.wifi.connection;

import com.prilenia.ui8.o1.a.b.b.account.AccountHolder;
import com.prilenia.ui8.app.usecase.hub.base.BaseUseCase;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.NmaRestDataSource;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.request.WifiCredentials;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.AtomStatus;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.CredentialsAccepted;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.Networks;
import com.prilenia.ui8.mvvm.data.data_source.source.remote.rest.pojo.response.RestResult;
import com.lordemex.data.ezlo.hub.nma.models.pojo.Wifi;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Single;

import java.util.List;

public class WifiSetupRepository extends BaseUseCase {
    private final NmaRestDataSource restDataSource;
    private final AppRxSchedulers rxSchedulers;
    private final AccountHolder localMmsDataSource;

    public WifiSetupRepository(io.reactivex.disposables.CompositeDisposable disposables,
            NmaRestDataSource nmaRestDataSource,
            AppRxSchedulers appRxSchedulers,
            AccountHolder localMmsDataSource) {
        this.restDataSource = nmaRestDataSource;
        this.rxSchedulers = appRxSchedulers;
        this.localMmsDataSource = localMmsDataSource;
    }

    public final Single<List<Wifi>> getSecuredNetworks() {
        Single<List<Wifi>> y = this.restDataSource.atomNetworks()
                .map(SecuredNetworksMapper.INSTANCE)
                .observeOn(this.rxSchedulers.getMain());
        return y;
    }

    public final Single<AtomStatus> getAtomStatus() {
        // Validation runs before retryWhen, so a status with an empty serial is retried like a
        // network error; observeOn comes last, so only the final result moves to main.
        Single<AtomStatus> y = this.restDataSource.atomStatus()
                .map(AtomStatusValidator.INSTANCE)
                .retryWhen(AtomRetryHandler.INSTANCE)
                .observeOn(this.rxSchedulers.getMain());
        return y;
    }

    public final Single<Networks> disconnectAtom() {
        Single<Networks> y = this.restDataSource.atomDisconnect()
                .observeOn(this.rxSchedulers.getMain());
        return y;
    }

    public final Single<RestResult> finishSetup() {
        // There is no observeOn here, so the result arrives on whatever thread the data source
        // uses.
        return this.restDataSource.finishWifiSetup();
    }

    public final boolean hasNoAccount() {
        // True when no last account is stored.
        return this.localMmsDataSource.getAccounts().getLastAccount() == null;
    }

    public final Single<CredentialsAccepted> sendWifiCredentials(WifiCredentials wifiCredentials) {
        // Example: a status of "failed" throws, the zip emits attempt 1, and the request is resent
        // after ATOM_BETWEEN_REQUESTS ms. An error whose message contains "400", or attempt N,
        // ends retrying. doOnError sits after retryWhen, so it logs only that final error.
        Single<CredentialsAccepted> y = this.restDataSource.sendWifiCredentialsForAtom(wifiCredentials)
                .map(CredentialsValidator.INSTANCE)
                .retryWhen(CredentialsRetryHandler.INSTANCE)
                .doOnError(ErrorLogger.INSTANCE)
                .observeOn(this.rxSchedulers.getMain());
        return y;
    }
}
