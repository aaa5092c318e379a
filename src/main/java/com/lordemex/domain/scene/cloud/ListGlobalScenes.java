package com.lordemex.domain.scene.cloud;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lordemex.data.accounts.Account;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest;
import com.lordemex.data.service.mios.models.cloud.common.EmptyParams;
import com.lordemex.data.service.mios.models.cloud.scene.GlobalScene;
import com.lordemex.data.service.mios.models.cloud.scene.GlobalSceneList;
import com.lordemex.domain.scene.mapper.SceneMapper;
import com.lordemex.domain.useCases.scene.models.HttpSceneData;
import com.lordemex.domain.util.RxSchedulersKt;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Lists the account's global scenes from the API cloud: a "scene_list" request with empty
 * parameters, answered with the scenes under "list", each mapped to the scene data the scene
 * screens show. An answer without a list gives no scenes.
 */
public final class ListGlobalScenes {

    public Observable<List<HttpSceneData>> fetchScenes() {
        Account account = Injection.provideAccounts().getLastAccount();
        CredentialsService credentialsService = account == null ? null : account.getCredentialsService();
        if (credentialsService == null) {
            return Observable.error(new Throwable("Account is null"));
        }
        return RxSchedulersKt.applyDefaultSchedulers(credentialsService.executeApiCloudOperation(
                apiCloudOperation -> apiCloudOperation.postApiCloudService(
                        new CloudRequest<>("scene_list", new EmptyParams(), "1"),
                        new TypeReference<GlobalSceneList>() {
                        })
                        .map(sceneList -> {
                            List<GlobalScene> scenes = sceneList.getScenes();
                            return SceneMapper.INSTANCE.toSceneDataList(scenes == null ? Collections.<GlobalScene>emptyList() : scenes);
                        })));
    }
}
