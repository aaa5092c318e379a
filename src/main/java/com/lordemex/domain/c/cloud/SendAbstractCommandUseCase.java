/*
 * Sends one command object to the cloud service and reports the status that comes back. The
 * command is fixed at construction. execute() takes the last account's credentials service and has
 * it post an "abstract_command" request whose parameters are the command itself; the reply is
 * decoded as StatusSendAbstractCommand and delivered on the io/main-thread default schedulers. A
 * missing account or credentials service yields an Observable that fails with "Account is null".
 */
package com.lordemex.domain.c.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.voi.SendAbstractCommand;
import com.lordemex.data.service.mios.models.cloud.voi.StatusSendAbstractCommand;
import com.lordemex.domain.usecase.Rx2UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SendAbstractCommandUseCase implements Rx2UseCase<StatusSendAbstractCommand> {
    /**
     * Sent as the request parameters as it is; this class does not modify it.
     */
    private final SendAbstractCommand command;

    public SendAbstractCommandUseCase(SendAbstractCommand abstractCommand) {
        Intrinsics.checkNotNullParameter(abstractCommand, "abstractCommand");
        this.command = abstractCommand;
    }

    /**
     * Static accessor that the anonymous operation function uses to read the private command. It
     * returns the stored instance itself.
     */
    public static final SendAbstractCommand getCommand(SendAbstractCommandUseCase useCase) {
        return useCase.command;
    }

    public Observable<StatusSendAbstractCommand> execute() {
        Accounts accounts = Injection.provideAccounts();
        Intrinsics.checkNotNullExpressionValue(accounts, "Injection.provideAccounts()");
        Account lastAccount = accounts.getLastAccount();
        if (lastAccount != null) {
            CredentialsService credentialsService = lastAccount.getCredentialsService();
            if (credentialsService != null) {
                Intrinsics.checkNotNullExpressionValue(credentialsService, "Injection.provideAccount\u2026wable(\"Account is null\"))");
                Observable result = credentialsService.executeApiCloudOperation(
                        new Function<ApiCloudOperation, Observable<StatusSendAbstractCommand>>() {
                            @Override
                            public final Observable<StatusSendAbstractCommand> apply(ApiCloudOperation apiCloudOperation) {
                                Intrinsics.checkNotNullParameter(apiCloudOperation, "apiCloudOperation");
                                // A new CloudRequest is built each time the function is applied,
                                // always wrapping the same command.
                                // StatusSendAbstractCommandTypeRef makes the Observable emit the
                                // decoded status.
                                return apiCloudOperation.postApiCloudService(
                                        new CloudRequest<>("abstract_command", SendAbstractCommandUseCase.getCommand(SendAbstractCommandUseCase.this), "1"), new StatusSendAbstractCommandTypeRef());
                            }
                        });
                Intrinsics.checkNotNullExpressionValue(result, "credentialsService.execu\u2026tCommand>() {})\n        }");
                return RxSchedulersKt.applyDefaultSchedulers(result);
            }
        }
        Observable<StatusSendAbstractCommand> error = Observable.error(new Throwable("Account is null"));
        Intrinsics.checkNotNullExpressionValue(error, "Observable.error(Throwable(\"Account is null\"))");
        return error;
    }
}
