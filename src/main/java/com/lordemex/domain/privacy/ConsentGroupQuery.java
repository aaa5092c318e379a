/*
 * Loads one consent group by id through the accounts' privacy services operation and emits it on
 * the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.ConsentGroup;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class ConsentGroupQuery implements UseCase<ConsentGroup> {
    private final Integer groupId;

    public ConsentGroupQuery(Integer groupId) {
        this.groupId = groupId;
    }

    @Override
    public Observable<ConsentGroup> execute() {
        // The first argument is always the constant 1; only groupId varies between queries.
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.getConsentGroup(1, groupId)).compose(RxUtils.applySchedulers());
    }
}
