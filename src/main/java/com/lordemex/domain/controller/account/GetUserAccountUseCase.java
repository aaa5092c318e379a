package com.lordemex.domain.controller.account;

import com.lordemex.domain.account.tasks.UserAccountDataLoader;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.controllers.models.UserAccountDataWrapper;

import rx.Observable;

/**
 * The logged-in user's own data as an editable copy, without refreshing it first. No account
 * gives null.
 */
public class GetUserAccountUseCase implements UseCase<UserAccountDataWrapper> {

    @Override
    public Observable<UserAccountDataWrapper> execute() {
        return new UserAccountDataLoader(false)
                .execute()
                .map(data -> data == null ? null : new UserAccountDataWrapper(data));
    }
}
