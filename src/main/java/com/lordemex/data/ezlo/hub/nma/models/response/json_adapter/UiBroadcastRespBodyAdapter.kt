/*
 * Turns a raw UI broadcast from the hub into a typed body: the id is copied, msg_subclass is
 * mapped to a BroadcastWs type, the untyped result is written back to a JSON string, and that
 * string is parsed with the model class picked for the type. Most types use a plain Moshi
 * instance, while item, dictionary, scene and smart-start types use the one from provideAdapters,
 * which has the custom adapters. The @FromJson method lets this class be registered as a Moshi
 * adapter, so Moshi first reads a RespRawUiBrodcast and hands it to fromJson. Any exception is
 * logged and dropped, and the body is returned with only the fields set before the failure.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.json_adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.lordemex.data.ezlo.hub.nma.models.pojo.DeviceSetting
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.BroadcastWs
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.BackupOrRestoreProgress
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceAddedToDisarmed
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemoved
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceRemovedFromDisarmed
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceSettingDictionaryValueUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceSettingValueUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.DeviceUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.FavoriteAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.FavoriteRemoved
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.HubModelUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemDictionaryUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemGateWayUpdated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ItemRemoved
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ModesSwitched
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.PasswordChanged
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RespBodyUiBroadcast
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RespRawUiBrodcast
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomCreated
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomDeleted
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.RoomEdited
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneChanged
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneControllerActionsChanged
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneDeleted
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SceneRun
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.SoftwareActions
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.UserAddedToBeNotified
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.UserRemovedToBeNotified
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.WizardEvent
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZWaveNetworkDiscovered
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningRemoved
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningUpdated
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.ws.atom_device.Item
import timber.log.Timber

/**
 * Holds no state: each call builds its Moshi instances afresh, so calls share nothing and the
 * class can be registered once and reused.
 */
class UiBroadcastRespBodyAdapter {

    // Moshi instance with the custom adapters for scene, item and setting types
    private fun provideAdapters(): Moshi {
        // A new builder is made on each call, so every branch that calls provideAdapters gets its
        // own instance with all six registrations.
        val moshiHelper = Moshi.Builder()
        // Each registration is bound to one exact class. ItemAdapter is registered for both Item
        // and ItemAdded, so either class read through this instance goes through the same adapter.
        moshiHelper.add(HubScenesMethod::class.java, HubScenesMethodAdapter())
        moshiHelper.add(SceneField::class.java, HubScenesFieldAdapter())
        moshiHelper.add(Item::class.java, ItemAdapter())
        moshiHelper.add(ItemAdded::class.java, ItemAdapter())
        moshiHelper.add(DeviceSetting::class.java, DeviceSettingAdapter())
        moshiHelper.add(ItemDictionaryUpdated::class.java, ItemDictionaryUpdatedAdapter())

        return moshiHelper.build()
    }


    @FromJson
    fun fromJson(
        respRawUiBrodcast: RespRawUiBrodcast
    ): RespBodyUiBroadcast {

        // The body is created before the try so that the caller still gets an object carrying the
        // message id when parsing fails.
        val uiBroadcastResp = RespBodyUiBroadcast()
        uiBroadcastResp.id = respRawUiBrodcast.id

        try {
            // If this call throws, broadcastType and result both stay unset. A value that matches
            // no branch below falls to the else, which keeps the raw message.
            uiBroadcastResp.broadcastType = BroadcastWs.getByValue(respRawUiBrodcast.msg_subclass)

            // Plain instance with only Moshi's built-in and reflective adapters, used by the
            // branches that need no custom type handling.
            val moshiHelper = Moshi.Builder().build()

            // The cast requires result to be a JSON object. A list, a scalar or null makes the
            // cast throw, and the catch below leaves result unset. serializeNulls writes
            // null-valued keys out explicitly, so {"value":null} reaches the model as an explicit
            // null instead of being dropped.
            val bodyMap: String =
                moshiHelper.adapter(Map::class.java).serializeNulls().toJson(respRawUiBrodcast.result as Map<*, *>)

            // The when yields the parsed model, or the raw message for unmatched types. It is
            // assigned only if the whole branch finishes without throwing.
            uiBroadcastResp.result = when (uiBroadcastResp.broadcastType) {

                // The hub-level types each read into their own HubModelUpdated nested model from
                // the same re-serialized map.
                BroadcastWs.EzloStateChanged -> moshiHelper.adapter(HubModelUpdated.State::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.EzloDescriptionChanged -> moshiHelper.adapter(HubModelUpdated.Description::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.EzloImageChanged -> moshiHelper.adapter(HubModelUpdated.Image::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.EzloDeleted -> moshiHelper.adapter(HubModelUpdated.Deleted::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.EzloAdded -> moshiHelper.adapter(HubModelUpdated.Added::class.java)
                    .fromJson(bodyMap)

                // Property changes are read into the Location model.
                BroadcastWs.EzloPropertiesChanged -> moshiHelper.adapter(HubModelUpdated.Location::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.EzloPowerChanged -> moshiHelper.adapter(HubModelUpdated.PowerChanged::class.java)
                    .fromJson(bodyMap)

                // No model of its own: the raw message is kept, as for the types with no branch.
                BroadcastWs.EzloDisabled -> respRawUiBrodcast

                // Firmware update messages are read with the BackupOrRestoreProgress model.
                BroadcastWs.EzloFirmwareUpdate -> moshiHelper.adapter(
                    BackupOrRestoreProgress::class.java
                ).fromJson(bodyMap)

                BroadcastWs.H2UpdateActions -> moshiHelper.adapter(SoftwareActions::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.GatewayUpdated -> moshiHelper.adapter(ItemGateWayUpdated::class.java)
                    .fromJson(bodyMap)


                BroadcastWs.DeviceAdded -> moshiHelper.adapter(DeviceAdded::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.PluginUIBroadcast -> moshiHelper.adapter(WizardEvent::class.java)
                    .fromJson(bodyMap)

                // ItemAdapter converts the value but yields an Item, so its fields are copied into
                // the ItemAdded that subscribers filter on.
                BroadcastWs.ItemAdded -> provideAdapters().adapter(Item::class.java)
                    .fromJson(bodyMap)?.run {
                        // The arguments are passed by position, so their order must match
                        // ItemAdded's constructor, and a field added to Item must be added here
                        // too. If the adapter returns null, run is skipped and result becomes
                        // null.
                        ItemAdded(_id, deviceId, deviceName, deviceArmed, enum, hasGetter, hasSetter, name, show, scale,
                            valueType, valueFormatted, value, userCodeRestriction, elementsMaxNumber, valueMin, valueMax)
                    }

                BroadcastWs.DeviceRemoved -> moshiHelper.adapter(DeviceRemoved::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.ItemRemoved -> moshiHelper.adapter(ItemRemoved::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.DeviceUpdated -> moshiHelper.adapter(DeviceUpdated::class.java)
                    .fromJson(bodyMap)


                // Unlike ItemAdded, an update keeps the parsed Item as it is, with no copy into
                // another class.
                BroadcastWs.ItemUpdated -> provideAdapters().adapter(Item::class.java)
                    .fromJson(bodyMap)


                // Parsed with the instance that has ItemDictionaryUpdatedAdapter registered, so
                // this type goes through that adapter.
                BroadcastWs.DictionaryUpdated -> provideAdapters().adapter(ItemDictionaryUpdated::class.java)
                    .fromJson(bodyMap)

                // The device setting branches use the plain instance. DeviceSettingAdapter from
                // provideAdapters is not used here.
                BroadcastWs.DeviceSettingDictionaryUpdated -> moshiHelper.adapter(
                    DeviceSettingDictionaryValueUpdated::class.java
                ).fromJson(bodyMap)

                BroadcastWs.DeviceSettingValueUpdated -> moshiHelper.adapter(
                    DeviceSettingValueUpdated::class.java
                ).fromJson(bodyMap)


                BroadcastWs.SceneControllerActionsChanged -> moshiHelper.adapter(SceneControllerActionsChanged::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.ZwaveNetworkDiscovered -> moshiHelper.adapter(
                    ZWaveNetworkDiscovered::class.java
                ).fromJson(bodyMap)

                BroadcastWs.FavoriteDeviceAdded -> moshiHelper.adapter(FavoriteAdded::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.FavoriteDeviceRemoved -> moshiHelper.adapter(FavoriteRemoved::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.RoomCreated -> moshiHelper.adapter(RoomCreated::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.RoomDeleted -> moshiHelper.adapter(RoomDeleted::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.RoomEdited -> moshiHelper.adapter(RoomEdited::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.PasswordChanged -> moshiHelper.adapter(PasswordChanged::class.java)
                    .fromJson(bodyMap)


                BroadcastWs.ModesSwitched -> moshiHelper.adapter(ModesSwitched::class.java)
                    .fromJson(bodyMap)


                BroadcastWs.UserAddedToBeNotified -> moshiHelper.adapter(UserAddedToBeNotified::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.UserRemovedToBeNotified -> moshiHelper.adapter(
                    UserRemovedToBeNotified::class.java
                ).fromJson(bodyMap)


                BroadcastWs.AddDeviceToDisarmed -> moshiHelper.adapter(DeviceAddedToDisarmed::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.RemoveDeviceFromDisarmed -> moshiHelper.adapter(
                    DeviceRemovedFromDisarmed::class.java
                ).fromJson(bodyMap)

                // Read with the custom-adapter instance, so any HubScenesMethod or SceneField
                // values inside are handled by HubScenesMethodAdapter and HubScenesFieldAdapter.
                BroadcastWs.SceneAdded -> provideAdapters().adapter(SceneAdded::class.java)
                    .fromJson(bodyMap)

                // Deletion and run messages go through the plain instance, unlike scene added and
                // changed.
                BroadcastWs.SceneDeleted -> moshiHelper.adapter(SceneDeleted::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.SceneChanged -> provideAdapters().adapter(SceneChanged::class.java)
                    .fromJson(bodyMap)

                BroadcastWs.SceneRun -> moshiHelper.adapter(SceneRun::class.java)
                    .fromJson(bodyMap)


                // The three smart-start provisioning types all use the custom-adapter instance.
                BroadcastWs.ZwaveSmartStartProvisioningAdded -> provideAdapters().adapter(
                    ZwaveSmartStartProvisioningAdded::class.java
                ).fromJson(bodyMap)

                BroadcastWs.ZwaveSmartStartProvisioningRemoved -> provideAdapters().adapter(
                    ZwaveSmartStartProvisioningRemoved::class.java
                ).fromJson(bodyMap)

                BroadcastWs.ZwaveSmartStartProvisioningUpdated -> provideAdapters().adapter(
                    ZwaveSmartStartProvisioningUpdated::class.java
                ).fromJson(bodyMap)



                else -> respRawUiBrodcast
            }


        } catch (e: Exception) {
            // Logs the whole raw message and the exception at debug level. It does not rethrow, so
            // the caller gets no error and must check broadcastType and result itself.
            Timber.d("UiBroadcastRespBodyAdapter Exception: $respRawUiBrodcast | $e ")
        }


        // Also reached after a caught exception, so the body may hold only the id.
        return uiBroadcastResp
    }

}
