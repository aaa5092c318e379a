package com.lordemex.domain.scene.cloud

import com.fasterxml.jackson.core.type.TypeReference
import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest
import com.lordemex.data.service.mios.models.cloud.scene.GlobalScene
import com.lordemex.data.service.mios.models.cloud.scene.GlobalSceneList
import com.lordemex.data.service.mios.models.cloud.scene.requests.GetGlobalSceneRequest
import com.lordemex.domain.util.applyDefaultSchedulers
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Loads one global scene from the API cloud: a "scene_list" request whose body names the scene's
 * uuid, answered with the scenes under "list". Emits the scene with that uuid, or fails when the
 * answer has none.
 */
class GetGlobalScene @Inject constructor() {

    fun fetch(request: GetGlobalSceneRequest): Observable<GlobalScene> {
        val credentialsService = Injection.provideAccounts().lastAccount?.credentialsService
            ?: return Observable.error(Throwable("Account is null"))
        return credentialsService.executeApiCloudOperation { apiCloudOperation ->
            apiCloudOperation.postApiCloudService(
                CloudRequest<Any>("scene_list", request, "1"),
                object : TypeReference<GlobalSceneList>() {}
            ).map { sceneList ->
                sceneList.scenes?.firstOrNull { it.uuid == request.uuid }
                    ?: throw NoSuchElementException("No global scene ${request.uuid}")
            }
        }.applyDefaultSchedulers()
    }
}
