/*
 * Converts a raw websocket response into a CommonRespBody whose result is parsed into a model
 * chosen by the method name of the request held in reqBody. fromJson copies id and error and
 * writes the already decoded result, a Map or List, back to JSON text. It then picks a Moshi
 * adapter for that method. provideAdapters supplies a Moshi with custom adapters for the scene,
 * item and setting models. Parse failures are logged and folded into the body rather than thrown,
 * and with no reqBody every result goes through the generic ResultCommon branch.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.lordemex.data.ezlo.hub.nma.models.pojo.AtomHubInfo
import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBody
import com.lordemex.data.ezlo.hub.nma.models.pojo.CommonRespBodyRaw
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceCapableTriggers
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSettingsResult
import com.lordemex.data.ezlo.hub.nma.models.pojo.DevicesOfEzlo
import com.lordemex.data.ezlo.hub.nma.models.pojo.Error
import com.lordemex.data.ezlo.hub.nma.models.pojo.EzloRoom
import com.lordemex.data.ezlo.hub.nma.models.pojo.Favorite
import com.lordemex.data.ezlo.hub.nma.models.pojo.Gateways
import com.lordemex.data.ezlo.hub.nma.models.pojo.HouseModeResponse
import com.lordemex.data.ezlo.hub.nma.models.pojo.ItemsOfDevice
import com.lordemex.data.ezlo.hub.nma.models.pojo.ResultCommon
import com.lordemex.data.ezlo.hub.nma.models.pojo.SceneControllerItems
import com.lordemex.data.ezlo.hub.nma.models.pojo.SignInNma
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning
import com.lordemex.data.ezlo.hub.nma.models.pojo.SwitchHouseModeResponse
import com.lordemex.data.ezlo.hub.nma.models.pojo.SwitchModeCanceledResponse
import com.lordemex.data.ezlo.hub.nma.models.pojo.TimezoneController
import com.lordemex.data.ezlo.hub.nma.models.pojo.TimezoneItem
import com.lordemex.data.ezlo.hub.nma.models.pojo.Triggers
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenes
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.ws.atom_device.Item
import java.lang.reflect.Type
import timber.log.Timber as Logger

/**
 * reqBody is mutable, so one instance parses against whichever request is set when fromJson runs,
 * and that request is attached to every body it returns.
 */
class CommonRespBodyAdapter(var reqBody: WsRequestBody? = null) {

    /**
     * Moshi calls this after decoding CommonRespBodyRaw, so callers asking for CommonRespBody
     * receive the typed result directly.
     */
    @FromJson
    fun fromJson(response: CommonRespBodyRaw): CommonRespBody {
        val result = CommonRespBody().apply {
            id = response.id
            error = response.error
            requestBody = reqBody
        }

        // Only result parsing is guarded; id, error and requestBody are set beforehand, so they
        // survive a parse failure.
        try {
            // A null result skips parsing entirely and leaves result.result at its default.
            response.result?.let {
                // A plain Moshi with no custom adapters; the branches whose models need custom
                // types call provideAdapters instead.
                val moshi = Moshi.Builder().build()
                var responseAfterParse: Any? = null
                var listType = false

                // The result arrives as generic collections, so it is serialized back to text for
                // a typed adapter to read. Anything other than a Map or List, such as a bare
                // string or number, becomes an empty object.
                val responseRaw: String = when (it) {
                    is Map<*, *> -> {
                        moshi.adapter<Map<*, *>>(Map::class.java).toJson(it)
                    }
                    is List<*> -> {
                        // Remembered for the fallback branch, which uses it to choose between a
                        // list and a single ResultCommon.
                        listType = true
                        moshi.adapter<List<*>>(List::class.java).toJson(it)
                    }
                    else -> "{}"
                }
                // The request method decides which model the raw result is parsed into
                responseAfterParse = when (result.requestBody?.reqMethod) {
                    "hub.scenes.list" -> {
                        // Scene models contain HubScenesMethod and SceneField values, which only
                        // the custom adapters from provideAdapters can read.
                        provideAdapters().adapter(HubScenes::class.java).fromJson(responseRaw)
                    }
                    "nma.timezones.detailed.list" -> {
                        // newParameterizedType builds List<TimezoneItem> so Moshi knows the
                        // element type; a raw List would produce plain maps.
                        val type: Type = Types.newParameterizedType(MutableList::class.java, TimezoneItem::class.java)

                        moshi.adapter<List<TimezoneItem>>(type).fromJson(responseRaw)
                    }
                    "hub.favorite.list" -> {
                        moshi.adapter(Favorite::class.java).fromJson(responseRaw)
                    }
                    "hub.gateways.list" -> {
                        moshi.adapter(Gateways::class.java).fromJson(responseRaw)
                    }
                    "hub.modes.cancel_switch" -> {
                        moshi.adapter(SwitchModeCanceledResponse::class.java).fromJson(responseRaw)
                    }
                    "hub.offline.login.ui" -> {
                    // This method, register, unregister and the firmware update all parse their
                    // result as a nested CommonRespBody.
                    moshi.adapter(CommonRespBody::class.java).fromJson(responseRaw)
                     }

                    "loginUserMios" -> {
                        moshi.adapter(SignInNma::class.java).fromJson(responseRaw)
                    }

                    "hub.modes.switch" -> {
                     moshi.adapter(SwitchHouseModeResponse::class.java).fromJson(responseRaw)
                    }

                    "hub.modes.get" -> {
                     moshi.adapter(HouseModeResponse::class.java).fromJson(responseRaw)
                    }

                    "register" -> {
                    moshi.adapter(CommonRespBody::class.java).fromJson(responseRaw)
                    }

                    "hub.scenes.get" -> {
                    provideAdapters().adapter(HubScene::class.java).fromJson(responseRaw)
                    }

                    "hub.scenes.trigger.devices.list" -> {
                        provideAdapters().adapter(DeviceCapableTriggers::class.java).fromJson(responseRaw)
                    }

                    "hub.devices.list" -> {
                        moshi.adapter(DevicesOfEzlo::class.java).fromJson(responseRaw)
                    }
                    "hub.room.list" -> {
                        val type: Type = Types.newParameterizedType(MutableList::class.java, EzloRoom::class.java)
                        moshi.adapter<List<EzloRoom>>(type).fromJson(responseRaw)
                    }
                    "hub.items.list" -> {
                    provideAdapters().adapter(ItemsOfDevice::class.java).fromJson(responseRaw)
                    }
                    "hub.scenes.blocks.list" -> {
                    provideAdapters().adapter(Triggers::class.java).fromJson(responseRaw)
                    }
                    "unregister" -> {
                    moshi.adapter(CommonRespBody::class.java).fromJson(responseRaw)
                    }
                    "hub.time.location.get" -> {
                     moshi.adapter(TimezoneController::class.java).fromJson(responseRaw)
                    }
                    "hub.scenes.buttons.actions.list" -> {
                    moshi.adapter(SceneControllerItems::class.java).fromJson(responseRaw)
                    }
                    "hub.info.get" -> {
                    moshi.adapter(AtomHubInfo::class.java).fromJson(responseRaw)
                    }

                    "hub.firmwware.update" -> {
                    moshi.adapter(CommonRespBody::class.java).fromJson(responseRaw)
                    }
                    "hub.addons.zwave.nodes.provisioning.list" -> {
                    moshi.adapter(SmartStartProvisioning::class.java).fromJson(responseRaw)
                    }
                    "hub.device.settings.list" -> {
                        provideAdapters().adapter(DeviceSettingsResult::class.java)
                            .fromJson(responseRaw)
                    }
                    else -> {
                        // For methods not listed above, a result of [{...}, {...}] gives a
                        // List<ResultCommon> of two, while {...} gives a single ResultCommon.
                        if (listType) {
                            val type: Type = Types.newParameterizedType(MutableList::class.java,
                                ResultCommon::class.java)
                            moshi.adapter<List<ResultCommon>>(type).fromJson(responseRaw)
                        } else {
                            moshi.adapter(ResultCommon::class.java).fromJson(responseRaw)
                        }
                    }
                }
                // If the chosen adapter returns null, an empty ResultCommon is stored, so result
                // is non-null whenever parsing does not throw.
                result.result = responseAfterParse ?: ResultCommon()
            }
        } catch (e: Exception) {
            // The message includes the response id so a failure can be matched to its request.
            Logger.d("CommonRespBodyAdapter the id value is " + result.id + " " + e.message)
            // The error is replaced only when a request body is present; without one, the server's
            // error, possibly null, stays and the failure appears only in the log.
            reqBody?.let {
                result.error = Error(
                    message = "Error while parsing server response."
                )
            }

        }
        return result
    }

    /**
     * Builds a new Moshi on every call and registers the four custom adapters before build, so
     * they take precedence over the built-in handling for those types.
     */
    fun provideAdapters(): Moshi {
        return Moshi.Builder()
            .also {
                it.add(HubScenesMethod::class.java, HubScenesMethodAdapter())
            }
            .also {
                it.add(SceneField::class.java, HubScenesFieldAdapter())
            }
            .also {
            it.add(Item::class.java, ItemAdapter())
            }
            .also {
            it.add(DeviceSetting::class.java, DeviceSettingAdapter())
            }.build()
    }

}
