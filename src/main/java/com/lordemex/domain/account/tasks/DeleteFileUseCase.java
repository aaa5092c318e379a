/*
 * Deletes one stored file by key and store through the last account's credentials service and
 * reports the outcome as a Boolean. A completed delete gives true, a failed delete is logged and
 * gives false, and with no signed-in account it emits false without any request. The Kotlin
 * Intrinsics checks throw as soon as a null argument or a null result is met.
 */
package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.StorageOperations;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import kotlin.jvm.internal.Intrinsics;

import rx.Observable;
import rx.functions.Func1;

public final class DeleteFileUseCase implements UseCase<Boolean> {
    private final String key;
    private final String store;

    public DeleteFileUseCase(String key, String store) {
        // A null key or store throws here, at construction, instead of failing later inside the
        // stream.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(store, "store");

        this.key = key;
        this.store = store;
    }

    @Override
    public Observable<Boolean> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");

        Account lastAccount = accounts.getLastAccount();

        Observable result;
        if(lastAccount != null) {
            CredentialsService credentials = lastAccount.getCredentialsService();
            Intrinsics.checkNotNullExpressionValue(credentials, "lastAccount.credentialsService");

            // The anonymous function reads key and store through the getters when the storage
            // operation runs.
            result = credentials.executeStorageOperation(new Func1<StorageOperations, Observable<Void>>() {
                @Override
                public final Observable<Void> call(StorageOperations args) {
                    return args.deleteFile(DeleteFileUseCase.this.getKey(),
                            DeleteFileUseCase.this.getStore());
                }
            }).map(MapToTrue.INSTANCE)
                    .onErrorReturn(LogAndMapToFalse.INSTANCE)
                    .compose(RxUtils.applySchedulers());
            Intrinsics.checkNotNullExpressionValue(result, "credentials.executeStora\u2026xUtils.applySchedulers())");
        } else {
            // With no signed-in account, the answer is false immediately and no network call is
            // made.
            result = Observable.just(Boolean.FALSE);
            Intrinsics.checkNotNullExpressionValue(result, "Observable.just(false)");
        }
        return result;
    }

    /**
     * Read by the anonymous storage function in execute.
     */
    public final String getKey() {
        return this.key;
    }

    public final String getStore() {
        return this.store;
    }
}
