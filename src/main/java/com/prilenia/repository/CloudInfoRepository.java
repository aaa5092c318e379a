/*
 * Supplies service names, service status, the service list and account data. Each call builds a
 * new action object and converts that action's RxJava 1 Observable to an RxJava 2 Single through
 * RxInteropKt.toV2Single. It then subscribes the Single on the network scheduler. Nothing is
 * cached between calls.
 */
package com.prilenia.repository;

import com.prilenia.ui8.extensions.RxInteropKt;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.domain.account.tasks.GetAccountDataUseCase;
import com.lordemex.domain.usecase2.GetServicesStatusAction;
import com.lordemex.domain.usecase2.GetServicesListAction;
import com.lordemex.domain.usecase.info.GetBlacklistAction;
import com.lordemex.domain.repositories.base.ServiceRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import io.reactivex.Single;

import java.util.List;

import rx.Observable;

public final class CloudInfoRepository implements ServiceRepository {
    /**
     * The network scheduler is the only one taken from here, and every method uses it for
     * subscribeOn.
     */
    private final AppRxSchedulers appRxSchedulers;

    public CloudInfoRepository(AppRxSchedulers appRxSchedulers, SharedPreferenceFixedPersister persister) {
        this.appRxSchedulers = appRxSchedulers;
    }

    @Override
    public Single<List<String>> getServiceNames() {
        // The action is built at call time. subscribeOn moves subscription, and with it the
        // upstream work, onto the network scheduler instead of the subscriber's thread.
        Observable<List<String>> perform = new GetBlacklistAction().perform();
        Single single = RxInteropKt.toV2Single(perform).subscribeOn(this.appRxSchedulers.getNetwork());
        return single;
    }

    @Override
    public Single<ServicesStatusRequest.Response> getServicesStatus(boolean connect, String location) {
        // connect and location are passed to the status action unchanged.
        Observable<ServicesStatusRequest.Response> perform = new GetServicesStatusAction(connect, location).perform();
        Single single = RxInteropKt.toV2Single(perform).subscribeOn(this.appRxSchedulers.getNetwork());
        return single;
    }

    @Override
    public Single<List<Service>> getServices() {
        Observable<List<Service>> perform = new GetServicesListAction().perform();
        Single single = RxInteropKt.toV2Single(perform).subscribeOn(this.appRxSchedulers.getNetwork());
        return single;
    }

    @Override
    public Single<AccountData> getAccountData() {
        Observable<AccountData> perform = new GetAccountDataUseCase().perform();
        Single single = RxInteropKt.toV2Single(perform).subscribeOn(this.appRxSchedulers.getNetwork());
        return single;
    }
}
