package com.lordemex.domain.account.tasks;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.StorageOperations;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import kotlin.c0.e.l_2;

import n.e_2;
import n.n.f_2;

public final class DeleteFileUseCase implements UseCase<Boolean> {
    private final String key;
    private final String store;

    public DeleteFileUseCase(String key, String store) {
        l_2.e(key, "key");
        l_2.e(store, "store");

        this.key = key;
        this.store = store;
    }

    @Override
    public e_2<Boolean> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");

        Account lastAccount = accounts.getLastAccount();

        e_2 result;
        // No last account yields false without any request. Otherwise success maps to TRUE and any
        // error is printed and becomes FALSE, so callers see failure only as false.
        if(lastAccount != null) {
            CredentialsService credentials = lastAccount.getCredentialsService();
            l_2.d(credentials, "lastAccount.credentialsService");

            result = credentials.executeStorageOperation(new f_2<StorageOperations, e_2<Void>>() {
                @Override
                public final e_2<Void> call(StorageOperations args) {
                    return args.deleteFile(DeleteFileUseCase.this.getKey(),
                            DeleteFileUseCase.this.getStore());
                }
            }).X(MapToTrue.INSTANCE)
                    .h0(LogAndMapToFalse.INSTANCE)
                    .f(RxUtils.applySchedulers());
            l_2.d(result, "credentials.executeStora\u2026xUtils.applySchedulers())");
        } else {
            result = e_2.U(Boolean.FALSE);
            l_2.d(result, "Observable.just(false)");
        }
        return result;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getStore() {
        return this.store;
    }
}
