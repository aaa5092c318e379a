/*
 * Keeps a map of local controller access keys keyed by controller id and publishes it through a
 * BehaviorSubject, so readers always get the latest map. At construction it restores the persisted
 * list, then subscribes to internet connection updates so that every true event resyncs, then
 * fetches once from the cloud. A cloud response is reduced to keys that carry a hash, a controller
 * id and a matching controller login key with a user uuid and a string token. The result replaces
 * the map only if it differs, and it is persisted with the response version, which the next
 * request sends back.
 */
package com.lordemex.data.ezlo.hub.nma.connection.local

import android.annotation.SuppressLint
import com.fasterxml.jackson.core.type.TypeReference
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.isNotNull
import com.lordemex.data.persistence.Persister
import com.lordemex.data.service.CredentialsService
import com.lordemex.data.service.mios.models.cloud.common.AccessKeyParams
import com.lordemex.data.service.mios.models.cloud.common.AccessKeyResponse
import com.lordemex.data.service.mios.models.cloud.common.CloudRequest
import com.lordemex.data.service.mios.models.cloud.common.KeyData
import com.lordemex.data.service.mios.models.controller.LocalControllerAccessKey
import com.lordemex.data.utils.InternetConnectionUpdates
import com.lordemex.data.utils.Json
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import timber.log.Timber as Logger
import java.io.IOException

class AccessKeysManager(
    private val credentialsService: CredentialsService?,
    private val persister: Persister,
    private val internetConnectionUpdates: InternetConnectionUpdates
) {

    /**
     * Has no value until the persisted list loads or the first sync succeeds, which is why
     * accessKeys can return null.
     */
    private val accessKeysSubject = BehaviorSubject.create<Map<String, LocalControllerAccessKey>>()
    val accessKeys: Map<String, LocalControllerAccessKey>? get() = accessKeysSubject.getValue()

    /**
     * Cached keys are restored before any network call so observers see a value early, and the
     * version stored with them is what loadAccessKeys sends.
     */
    init {
        initAccessKeys()
        syncAccessKeys()

        loadAccessKeys()
    }

    // Finds the controller key whose target uuid matches the given one
    private fun findControllerLoginData(
        allKeyDataList: Collection<KeyData>,
        queryKeyUuid: String?
    ): KeyData? {
        // Without a uuid there is nothing to match, so the key is treated as having no login data.
        if (queryKeyUuid == null) return null

        // A key qualifies only when its target meta has type "controller" and the same uuid; the
        // first such key in iteration order wins.
        return allKeyDataList.find { keyData ->
            keyData.metaData?.targetMeta?.type == "controller" &&
                    keyData.metaData.targetMeta.uuid == queryKeyUuid
        }
    }

    private fun initAccessKeys() {
        // If nothing is persisted, the subject stays empty until a sync succeeds.
        val keysJson =
            persister.get(Persister.Keys.LocalAccessKeys) ?: return

        try {
            val keys: MutableList<LocalControllerAccessKey> =
                Json.get().listFromJson(keysJson, LocalControllerAccessKey::class.java)
            // If two entries share a controller id, only the last one in the list is kept.
            accessKeysSubject.onNext(keys.associateBy { it.controller })
            Logger.d("Initialized controller access key  list: $keys")
        } catch (e: IOException) {
            Logger.e("Unable to deserialize access key list: ${e.message}")
        }
    }

    @SuppressLint("CheckResult")
    private fun loadAccessKeys() {
        if(credentialsService != null) {
            // A missing or non-numeric version becomes -1, so "12" gives 12 and "abc" gives -1;
            // the value is sent so the cloud can reply notModified.
            val version = persister[Persister.Keys.VersionLocalAccessKey]?.let { it.toIntOrNull() ?:-1} ?:-1
            // A failure is only logged here, and the next true connection event triggers another
            // call.
            credentialsService.executeApiCloudOperation { op ->
                op.postApiCloudService(
                    CloudRequest("access_keys_sync", AccessKeyParams(version)),
                    object : TypeReference<AccessKeyResponse>() {}
                )
            }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    Logger.d("Access keys synced")
                    onNewAccessKeys(it)
                }, {
                    Logger.e("Failed to sync access keys: ${it?.message}")
                })
        }
    }

    private fun onNewAccessKeys(accessKeyResponse: AccessKeyResponse) {
        val keys = accessKeyResponse.keys
        // When notModified is 1, both the current map and the stored version are left as they are.
        if (keys == null || accessKeyResponse.notModified == 1) {
            Logger.d("Access keys not available or not modified")
            return
        }

        // Each candidate needs its own hash and entity id, plus a separate controller login key
        // whose target uuid equals this key's entity uuid. That login key supplies the user uuid
        // only if its entity type is "user", and the token only if its value type is "string".
        val controllerAccessKeys =
            keys.values
                .filter { it.metaData?.entityMeta?.id?.let { id -> id.isNotNull() } ?: false }
                .map { keyData ->
                    val hash = keyData.keyValue?.hash
                    val controllerId = keyData.metaData?.entityMeta?.id


                    return@map if (hash == null || controllerId == null)
                        null
                    else {
                        val controllerUuid = keyData?.metaData?.entityMeta?.uuid
                        val controllerLoginKey =
                            findControllerLoginData(keys.values, controllerUuid)
                                ?: return@map null
                        val userUuid =
                            if (controllerLoginKey?.metaData?.entityMeta?.type == "user") controllerLoginKey.metaData?.entityMeta?.uuid else null
                        val userAccessToken =
                            if (controllerLoginKey.keyValue?.type == "string") controllerLoginKey.keyValue?.string else null

                        // If any part is empty, the key is dropped rather than stored as a partial
                        // credential.
                        if (controllerId.isEmpty() ||
                            userUuid.isNullOrEmpty() ||
                            userAccessToken.isNullOrEmpty() ||
                            hash.isEmpty()
                        ) {
                            null
                        } else
                            LocalControllerAccessKey(
                                controllerId,
                                userUuid,
                                userAccessToken,
                                hash
                            )
                    }
                }.filterNotNull()

        val newAccessKeysMap = controllerAccessKeys.associateBy { it.controller }
        // Publishing only on a change avoids re-emitting an identical map; the check uses Map
        // equality over the entries.
        if (newAccessKeysMap != accessKeysSubject.getValue()) {
            Logger.d("Access keys are updated.")
            accessKeysSubject.onNext(newAccessKeysMap)
        }

        // The list and version are persisted even when the map is unchanged, so the next request
        // carries the newest version.
        persister[Persister.Keys.LocalAccessKeys] = Json.get().toJson(controllerAccessKeys)
        persister[Persister.Keys.VersionLocalAccessKey] = accessKeyResponse.version.toString()
    }

    @SuppressLint("CheckResult")
    private fun syncAccessKeys() {
        // Every true emission runs a full cloud sync, and false emissions are ignored.
        internetConnectionUpdates.getInternetConnectionObservable()
            .subscribe {
                if (it) {
                    loadAccessKeys()
                }
            }
    }

    /**
     * It is exposed as an Observable so callers cannot push values, and a new subscriber first
     * receives the latest map, if there is one.
     */
    fun observeAccessKeys(): Observable<Map<String, LocalControllerAccessKey>> = accessKeysSubject
}
