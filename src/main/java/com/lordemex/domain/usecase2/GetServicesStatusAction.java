/*
 * Fetches the status of additional services through the last account's credentials service,
 * passing the forceRefresh flag and serviceFilter to getServicesStatus, with the shared RxUtils
 * schedulers applied.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.ServicesStatusRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class GetServicesStatusAction implements UseCase<ServicesStatusRequest.Response> {
    private final boolean forceRefresh;
    /**
     * Public and final, so callers can read the filter but it stays fixed after construction.
     */
    public final String serviceFilter;

    public GetServicesStatusAction(boolean forceRefresh, String serviceFilter) {
        this.forceRefresh = forceRefresh;
        this.serviceFilter = serviceFilter;
    }

    @Override
    public Observable<ServicesStatusRequest.Response> execute() {
        final Account lastAccount = Injection.provideAccounts().getLastAccount();
        // With no last account, the failure is delivered as an onError NullPointerException
        // instead of being thrown; this branch skips applySchedulers, so the error arrives on the
        // subscribing thread.
        if (lastAccount == null) {
            return Observable.error(new NullPointerException());
        } else {
            final Observable<ServicesStatusRequest.Response> servicesStatusObservable = lastAccount
                    .getCredentialsService()
                    .executeAdditionalServicesOperation((additionalService) -> additionalService.getServicesStatus(this.forceRefresh, this.serviceFilter))
                    .compose(RxUtils.applySchedulers());
            return servicesStatusObservable;
        }
    }
}
