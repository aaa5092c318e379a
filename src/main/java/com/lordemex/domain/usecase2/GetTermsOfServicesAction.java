/*
 * Fetches the terms of service for one terms id by running getTermsOfServices through the last
 * account's credentials service, which supplies the AdditionalServicesService, and applies the
 * shared RxUtils schedulers.
 */
package com.lordemex.domain.usecase2;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.services.termsofservices.TermsOfServices;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class GetTermsOfServicesAction implements UseCase<TermsOfServices> {

    private final long termsId;

    public GetTermsOfServicesAction(long termsId) {
        this.termsId = termsId;
    }

    @Override
    public Observable<TermsOfServices> execute() {
        return Injection.provideAccounts().getLastAccount()
                .getCredentialsService()
                .executeAdditionalServicesOperation((additionalService) -> additionalService.getTermsOfServices(termsId))
                .compose(RxUtils.applySchedulers());
    }


}
