/*
 * Saves a global scene to the cloud through the last account's credentials service and emits true
 * once the response arrives, with default schedulers applied.
 */
package com.lordemex.domain.scene.cloud;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.scene.GlobalScene;
import com.lordemex.domain.usecase.Rx2UseCase;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

public final class SceneSaveAction implements Rx2UseCase<Boolean> {

    private final GlobalScene scene;

    public SceneSaveAction(GlobalScene scene) {
        this.scene = scene;
    }

    public final GlobalScene getScene() {
        return scene;
    }

    @Override
    public Observable<Boolean> execute() {
        Account account = Injection.provideAccounts().getLastAccount();
        if (account!=null){
            CredentialsService credentialsService = account.getCredentialsService();
            if (credentialsService!=null){
                // The request names the operation "scene_set" with the scene as payload and "1" as
                // third argument; UpdateResponseType tells the call what type to deserialize the
                // reply into.
                return RxSchedulersKt.applyDefaultSchedulers(credentialsService.executeApiCloudOperation(apiCloudOperation -> apiCloudOperation.postApiCloudService(
                        new CloudRequest<>("scene_set", getScene(), "1"), new UpdateResponseType())
                        .map(UpdateResponseMapper.INSTANCE)));
            }
        }

        // Reached when there is no account or no credentials service; the caller gets an error
        // rather than an empty stream.
        return Observable.error(new Throwable("Account is null"));
    }
}
