/*
 * Contract for reading account data and the list, names and status of services, each delivered
 * once through a Single.
 */
package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;

import io.reactivex.Single;

import java.util.List;

public interface ServiceRepository {
    Single<AccountData> getAccountData();

    /**
     * The two parameters are passed on to the status request as given; the contract puts no rule
     * on them.
     */
    Single<ServicesStatusRequest.Response> getServicesStatus(boolean waitForUnready, String needs);

    Single<List<Service>> getServices();

    Single<List<String>> getServiceNames();
}
