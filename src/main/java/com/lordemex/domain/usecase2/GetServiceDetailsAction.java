/*
 * Fetches the plans of one service by running getServiceDetails through the last account's
 * credentials service, which supplies the AdditionalServicesService, with the shared RxUtils
 * schedulers applied.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.plans.Plan;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class GetServiceDetailsAction implements UseCase<List<Plan>> {

    private final long serviceId;

    public GetServiceDetailsAction(long serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public Observable<List<Plan>> execute() {
        // The account is looked up on each execute() call; the lambda reads serviceId when the
        // credentials service runs it.
        final Account lastAccount = Injection.provideAccounts().getLastAccount();
        return lastAccount
                .getCredentialsService()
                .executeAdditionalServicesOperation((additionalService) -> additionalService.getServiceDetails(this.serviceId))
                .compose(RxUtils.applySchedulers());
    }


}
