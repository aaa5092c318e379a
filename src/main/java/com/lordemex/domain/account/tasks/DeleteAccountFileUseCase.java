/*
 * Deletes one stored file, identified by key and store, through the last account's storage
 * operations. When markDeleted is set, it then writes "deleted" to the profile picture key-value
 * entry for accountPk. With no signed-in account, it emits null and does nothing.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.useCases.account.utils.StorageUrls;

import rx.Observable;

public class DeleteAccountFileUseCase implements UseCase<Void> {
    private final String key;
    private final String store;
    private final long accountPk;
    /**
     * Set by AccountUploadUseCase when the picture is being removed with no replacement.
     */
    private final boolean markDeleted;

    public DeleteAccountFileUseCase(String key, String store, long accountPk,boolean markDeleted) {
        this.key = key;
        this.store = store;
        this.accountPk = accountPk;
        this.markDeleted=markDeleted;
    }

    @Override
    public Observable<Void> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account != null) {
            final CredentialsService credentialsService = account.getCredentialsService();
            // A failed delete is logged and replaced by null, so the key-value write below still
            // runs.
            return credentialsService.executeStorageOperation(operations -> operations.deleteFile(key, store))
                    .onErrorReturn(error->{ error.printStackTrace();return null; })
                    .flatMap(ignored-> markDeleted? credentialsService.
                            setAccountKVSValue(StorageUrls.buildProfilePictureName(accountPk), "deleted"):
                           Observable.just(null))
                    .compose(RxUtils.applySchedulers());
        }
        return Observable.just(null);
    }
}
