/*
 * Builds a run request from the scene id alone and posts it through the last account's credentials
 * service, emitting true when the server replies. The delete and enable use cases take a prepared
 * request, but this one wraps the id in a GetGlobalSceneRequest itself, the same body type
 * GetGlobalScene sends to fetch one scene.
 */
package com.lordemex.domain.interactors.scene.cloud;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.scene.requests.GetGlobalSceneRequest;
import com.lordemex.data.service.mios.models.cloud.scene.responses.UpdateGlobalSceneResponse;
import com.lordemex.domain.util.RxSchedulersKt;
import io.reactivex.Observable;

/**
 * Runs one global scene: a "scene_run" request whose body carries the scene's uuid. Emits true
 * once the server answers.
 */
public final class RunGlobalSceneUseCase {

    private final String sceneId;

    public RunGlobalSceneUseCase(String sceneId) {
        this.sceneId = sceneId;
    }

    public Observable<Boolean> sendRunCommand() {
        Account account = Injection.provideAccounts().getLastAccount();
        // A null account and a null credentials service both give the "Account is null" error, and
        // nothing is sent.
        CredentialsService credentialsService = account == null ? null : account.getCredentialsService();
        if (credentialsService == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        // The reply's content is ignored; only its arrival maps to true.
        return RxSchedulersKt.applyDefaultSchedulers(credentialsService.executeApiCloudOperation(
                apiCloudOperation -> apiCloudOperation.postApiCloudService(
                        new CloudRequest<>("scene_run", new GetGlobalSceneRequest(sceneId), "1"),
                        new TypeReference<UpdateGlobalSceneResponse>() {
                        })
                        .map(response -> true)));
    }
}
