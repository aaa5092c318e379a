package com.lordemex.domain.repositories.base;

import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.service.mios.models.services.list.Service;

import i.a.y;

import java.util.List;

public interface ServiceRepository {
    y<AccountData> getAccountData();

    /**
     * The two arguments are passed through unchanged; needs is a plain String.
     */
    y<ServicesStatusRequest.Response> getServicesStatus(boolean waitForUnready, String needs);

    /**
     * getServiceNames is a separate call from getServices.
     */
    y<List<Service>> getServices();

    y<List<String>> getServiceNames();
}
