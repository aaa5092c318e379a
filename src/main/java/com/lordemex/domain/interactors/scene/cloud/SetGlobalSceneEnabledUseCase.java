/*
 * Posts the given enable or disable request for a global scene through the last account's
 * credentials service and emits true when the server replies. It uses the same "scene_set" call as
 * deletion, and only the request body differs, so which change is made depends entirely on the
 * request object passed in.
 */
package com.lordemex.domain.interactors.scene.cloud;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.scene.requests.SetEnabledGlobalSceneRequest;
import com.lordemex.data.service.mios.models.cloud.scene.responses.UpdateGlobalSceneResponse;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

/**
 * Turns one global scene on or off: a "scene_set" request whose body carries the scene's uuid and
 * enabled as 1 or 0. Emits true once the server answers.
 */
public final class SetGlobalSceneEnabledUseCase {

    private final SetEnabledGlobalSceneRequest request;

    public SetGlobalSceneEnabledUseCase(SetEnabledGlobalSceneRequest request) {
        this.request = request;
    }

    public Observable<Boolean> run() {
        Account account = Injection.provideAccounts().getLastAccount();
        // Without an account, or with an account that has no credentials service, nothing is sent
        // and the Observable fails with "Account is null".
        CredentialsService credentialsService = account == null ? null : account.getCredentialsService();
        if (credentialsService == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        // The UpdateGlobalSceneResponse is parsed and then discarded by the map.
        return RxSchedulersKt.applyDefaultSchedulers(credentialsService.executeApiCloudOperation(
                apiCloudOperation -> apiCloudOperation.postApiCloudService(
                        new CloudRequest<>("scene_set", request, "1"),
                        new TypeReference<UpdateGlobalSceneResponse>() {
                        })
                        .map(response -> true)));
    }
}
