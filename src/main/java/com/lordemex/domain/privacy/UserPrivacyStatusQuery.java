/*
 * Loads the user's privacy status through the accounts' privacy services operation and emits it on
 * the RxUtils schedulers.
 */
package com.lordemex.domain.privacy;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.privacy.UserPrivacyStatus;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class UserPrivacyStatusQuery implements UseCase<UserPrivacyStatus> {

    @Override
    public Observable<UserPrivacyStatus> execute() {
        // Takes no input; the only argument sent is the constant 1.
        return Injection.provideAccounts().executePrivacyServicesOperation(
                controller -> controller.getUserPrivacyStatus(1)).compose(RxUtils.applySchedulers());
    }
}
