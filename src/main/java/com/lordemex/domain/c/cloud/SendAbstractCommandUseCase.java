package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.voi.SendAbstractCommand;
import com.lordemex.data.service.mios.models.cloud.voi.StatusSendAbstractCommand;
import com.lordemex.domain.usecase.UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import i.a.h0.n_2;
import i.a.p_2;

import kotlin.c0.e.l_2;

/**
 * Sends one command that is fixed at construction and emits the returned status; every execute
 * call resends that same command.
 */
public final class SendAbstractCommandUseCase implements UseCase<StatusSendAbstractCommand> {
    private final SendAbstractCommand command;

    public SendAbstractCommandUseCase(SendAbstractCommand abstractCommand) {
        l_2.e(abstractCommand, "abstractCommand");
        this.command = abstractCommand;
    }

    /**
     * Static accessor that lets the anonymous function below read the private command.
     */
    public static final SendAbstractCommand getCommand$p(SendAbstractCommandUseCase $this) {
        return $this.command;
    }

    public p_2<StatusSendAbstractCommand> execute() {
        Accounts accounts = Injection.provideAccounts();
        l_2.d(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        // A missing account or credentials service gives the "Account is null" error, which is
        // returned without applyDefaultSchedulers.
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                l_2.d(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                p_2 result = credentialsService.executeApiCloudOperation(
                        new n_2<ApiCloudOperation, p_2<StatusSendAbstractCommand>>() {
                            @Override
                            public final p_2<StatusSendAbstractCommand> apply(ApiCloudOperation apiCloudOperation) {
                                l_2.e(apiCloudOperation, "apiCloudOperation");
                                // The operation name is sent exactly as written; it uses an
                                // underscore where the other operations here use hyphens.
                                return apiCloudOperation.postApiCloudService(
                                        new CloudRequest<>("abstract_command", SendAbstractCommandUseCase.getCommand$p(SendAbstractCommandUseCase.this),
                                                null, 4, null), new StatusSendAbstractCommandTypeRef());
                            }
                        });
                l_2.d(result, "credentialsService.execu\u2026tCommand>() {})\n        }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        p_2<StatusSendAbstractCommand> error = p_2.error(new Throwable("Account is null"));
        l_2.d(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
