/*
 * Renames a controller on the server through the last account. When the server reports true, it
 * also renames the local Controller looked up by oldName. The work runs under
 * RxUtils.applyNewThread.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import rx.Observable;

public class UpdateControllerNameUseCase implements UseCase<Boolean> {

    private long controllerId;
    private String oldName;
    private String newName;


    public UpdateControllerNameUseCase(long controllerId, String oldName, String newName) {
        this.controllerId = controllerId;
        this.oldName = oldName;
        this.newName = newName;
    }

    @Override
    public Observable<Boolean> execute() {
        // The last account is not null-checked.
        final Account account = Injection.provideAccounts().getLastAccount();
        return account.getCredentialsService().updateControllerName(controllerId, oldName, newName)
                .doOnNext(isUpdated -> {
                    // The local rename happens only after server confirmation. The lookup uses
                    // oldName, so the local controller must still carry its old name at this
                    // point.
                    if (isUpdated)
                        account.getController(oldName).updateControllerName(newName);
                })
                .compose(RxUtils.applyNewThread());
    }
}
