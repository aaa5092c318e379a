/*
 * Fetches the list of additional services by passing getServicesList as the operation to the last
 * account's credentials service, which supplies the AdditionalServicesService instance; the shared
 * RxUtils schedulers are applied to the result.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.AdditionalServicesService;
import com.lordemex.data.service.mios.models.services.list.Service;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetServicesListAction implements UseCase<List<Service>> {

    @Override
    public Observable<List<Service>> execute() {
        return Injection
                .provideAccounts()
                .getLastAccount()
                .getCredentialsService()
                .executeAdditionalServicesOperation(AdditionalServicesService::getServicesList)
                .compose(RxUtils.applySchedulers());
    }
}
