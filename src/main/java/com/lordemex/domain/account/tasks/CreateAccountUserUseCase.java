/*
 * Creates a user under the last signed-in account through its credentials service and emits the
 * decoded Identity from the returned identity configuration. Errors are mapped the same way as in
 * CreateAccountUseCase.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.HttpErrorUtils;

import rx.Observable;

public class CreateAccountUserUseCase implements UseCase<Identity> {
    private final String username;
    private final String password;
    private final String email;

    public CreateAccountUserUseCase(String username, String password, String email) {
        this.username = username;
        this.password = password;
        this.email = email;
    }

    @Override
    public Observable<Identity> execute() {
        // The last account is not null-checked, so with no signed-in account this throws when
        // execute is called instead of returning an error Observable.
        CredentialsService credentialsService = Injection.provideAccounts().getLastAccount().getCredentialsService();
        return credentialsService.createAccountUser(username, password, email)
                .onErrorResumeNext(HttpErrorUtils::mapCreateAccountError)
                .map(identityConfiguration -> identityConfiguration.identityDecoded)
                .compose(RxUtils.applySchedulers());
    }
}
