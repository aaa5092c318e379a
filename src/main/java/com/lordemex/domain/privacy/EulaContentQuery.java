/*
 * Loads the EULA content for a country through the accounts' privacy services operation and emits
 * it on the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.EulaContent;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class EulaContentQuery implements UseCase<EulaContent> {
    private final int countryId;

    public EulaContentQuery(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public Observable<EulaContent> execute() {
        // The first argument is always passed as null, so only countryId varies the request.
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.getEulaContent(null, countryId)).compose(RxUtils.applySchedulers());
    }
}
