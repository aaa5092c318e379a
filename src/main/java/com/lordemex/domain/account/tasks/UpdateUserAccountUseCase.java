/*
 * Sends user account data built from the wrapper, for userPk, through the last account's
 * credentials service, and applies the RxUtils schedulers.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import rx.Observable;

public class UpdateUserAccountUseCase implements UseCase<Void> {

    private final UserAccountDataWrapper wrapper;
    private final long userPk;

    /**
     * Targets the current user, whose PK is read from Injection when this object is built.
     */
    public UpdateUserAccountUseCase(UserAccountDataWrapper wrapper) {
        this(wrapper, Injection.provideCurrentUserPK());
    }

    public UpdateUserAccountUseCase(UserAccountDataWrapper wrapper, long userPk) {
        this.wrapper = wrapper;
        this.userPk = userPk;
    }

    @Override
    public Observable<Void> execute() {
        // createUserAccountData is called at execute time. The last account is not null-checked.
        return Injection.provideAccounts().getLastAccount().getCredentialsService()
                .updateUserAccountData(wrapper.createUserAccountData(), userPk)
                .onErrorResumeNext(throwable -> Observable.error(throwable))
                .compose(RxUtils.applySchedulers());
    }
}
