/*
 * Looks up the installation PK for the most recent account's child or normal account id. It
 * returns the first installation's PK as a string and falls back to "0" when none can be found.
 */
package com.lordemex.domain.controller.actions;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.configuration.InstallationsListRequest;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;

public class InstallationPkRequest implements UseCase<String> {
    /**
     * Fallback used for a null response, a missing or empty installation list, and any request
     * error.
     */
    private String defaultPk = "0";

    private String extractInstallationPk(InstallationsListRequest.Response response) {
        List<InstallationsListRequest.Installation> list;
        // Only the first installation is used. For example, installations with PKs 12 and 40 give
        // "12".
        return (response == null || (list = response.installations) == null || list.isEmpty()) ? this.defaultPk : String.valueOf(response.installations.get(0).installationPK);
    }

    @Override // com.lordemex.domain.usecase.UseCase
    public Observable<String> execute() {
        Account lastAccount = Injection.provideAccounts().getLastAccount();
        // When there is no last account, the result is an error stream. The onErrorReturn fallback
        // sits only on the request branch, so that error is not turned into "0" here.
        return lastAccount != null ? lastAccount.getCredentialsService().getInstallationPK(String.valueOf(lastAccount.getConfiguration().identityConfiguration.identityDecoded.getChildOrNormalAccountId())).map(response -> extractInstallationPk(response)).onErrorReturn(e -> this.defaultPk).compose(RxUtils.applySchedulers()) : Observable.error(new Throwable("Last Account is null"));
    }
}
