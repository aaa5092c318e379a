/*
 * Builds the JSON request bodies sent to the hub. Every function creates a request POJO from its
 * arguments, serializes it with a Moshi instance built inside that call, and returns a
 * WsRequestBody carrying the POJO's id, the JSON string and the POJO's method. The object has no
 * fields and keeps no state, so its functions can be called in any order and from any thread
 * without coordination. Most calls use a plain Moshi. Pin-code restriction requests and scene
 * create/edit requests register custom adapters first, and deleteDevice picks one of two POJOs
 * depending on the device protocol.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.builder

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddAlarmToBeArmed
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.AddDeviceToBeDisarmed
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.CancelSwitch
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.CreateRoomReqBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DefaultDisarmedDevice
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DelayToBeNotifiedUser
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DelayToSwitchMode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DeleteDevice
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DeleteRoomReqBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DeleteZigbeeDevice
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.DeviceSettings
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.Devices
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.EzloSoftReset
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.Favorites
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.GetFirmwareUpdatePlan
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.GetGatewaysList
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.Items
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ListOfRooms
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ModesGet
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ModesSwitch
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.NotifiedAllUsers
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.PlaceDeviceIntoRoom
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.RemoveAlarmToBeArmed
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.RemoveDeviceFromDisarmed
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ResetAllDeviceSettings
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.ResetSetting
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SceneBlocks
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SceneControllerActions
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetArmedSensor
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceFavorite
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceName
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceSettingDictionaryValue
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetDeviceSettingValue
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetItemValue
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetSceneControllerActions
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetUnitLocation
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.SetUsersToBeNotified
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.TimezoneSet
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.TriggerCapableDevices
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.UpdateFirmware
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.UpdateRoomNameReqBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.UpgradeLatestH2Firmware
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.WsRequestBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddNewPinCode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionModel
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.AddRestrictionPinCode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.DeletePinCode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.EditPinCode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.pincodes.UpdateRestrictionPinCode
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.CreateSceneReqBod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.DeleteSceneReqBod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.EditSceneReqBod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.EnabledSceneReqBody
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.GetSceneList
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.GetSceneReqBod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScene
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubSceneCreate
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesMethod
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.RunSceneReqBod
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.HubScenesFieldAdapter
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.HubScenesMethodAdapter
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.RestrictionPinCodeAdapter
import com.lordemex.data.models.devices.DeviceProtocol
import com.lordemex.data.models.devices.pincodes.PinCode
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCode
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap
import com.lordemex.data.service.mios.ws.scene_controller_item.SceneControllerItemAction

/**
 * Stateless singleton of request factories. Each function builds its own Moshi and adapter, so
 * nothing is cached between calls and adapter setup is repeated on every request.
 */
object HubReqBodyBuilder {

    /**
     * The id and method in the returned wrapper are read from the POJO after construction rather
     * than produced here. Whatever id AddAlarmToBeArmed assigns is the one the caller receives.
     */
    fun addAlarmToBeArmed(modeId: String, deviceId: String): WsRequestBody {
        val body = AddAlarmToBeArmed(modeId, deviceId)
        // No adapter or factory is registered, so Moshi must find an adapter for the POJO class on
        // its own, for example a generated one. If it cannot, adapter() throws before any JSON is
        // produced.
        val json = Moshi.Builder().build().adapter(AddAlarmToBeArmed::class.java).toJson(body)
        // Argument order is id, serialized JSON, then method. The same order is used by every
        // function in this object.
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Same pattern as addAlarmToBeArmed, with the mode id and device id handed to
     * AddDeviceToBeDisarmed instead.
     */
    fun addDeviceToBeDisarmed(modeId: String, deviceId: String): WsRequestBody {
        val body = AddDeviceToBeDisarmed(modeId, deviceId)
        val json = Moshi.Builder().build().adapter(AddDeviceToBeDisarmed::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The PinCode model and the item id go into AddNewPinCode unchanged; no validation of the code
     * happens here.
     */
    fun addNewPinCode(pinCode: PinCode, itemId: String): WsRequestBody {
        val body = AddNewPinCode(pinCode, itemId)
        val json = Moshi.Builder().build().adapter(AddNewPinCode::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Combines a new restriction with the restriction map already stored for the pin code. Both
     * the daily and weekly item ids are required, and AddRestrictionPinCode decides how they are
     * used.
     */
    fun addRestrictionPinCode(
        restrictionModel: AddRestrictionModel,
        oldPinCodeRestriction: RestrictionPinCodeMap,
        itemDaily: String,
        itemWeekly: String
    ): WsRequestBody {
        val body = AddRestrictionPinCode(
            restrictionModel,
            oldPinCodeRestriction,
            itemDaily,
            itemWeekly,
        )
        // RestrictionPinCodeAdapter is registered for the exact parameterized type
        // List<RestrictionPinCode>. Moshi matches adapters by type equality, so only properties of
        // that list type go through it, while every other field uses the default adapters.
        val json = Moshi.Builder()
            .add(
                Types.newParameterizedType(List::class.java, RestrictionPinCode::class.java),
                RestrictionPinCodeAdapter()
            )
            .build()
            .adapter(AddRestrictionPinCode::class.java)
            .toJson(body)
        // Wrapped the same way as the plain requests; the custom adapter only changes the JSON
        // text.
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Takes no arguments, so the whole request content comes from the CancelSwitch defaults.
     */
    fun cancelModeSwitch(): WsRequestBody {
        val body = CancelSwitch()
        val json = Moshi.Builder().build().adapter(CancelSwitch::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Only the room name is supplied; any id for the new room is not set here.
     */
    fun createRoom(roomName: String): WsRequestBody {
        val body = CreateRoomReqBody(roomName)
        val json = Moshi.Builder().build().adapter(CreateRoomReqBody::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Uses HubSceneCreate, a different type from the HubScene that editScene accepts.
     */
    fun createScene(hubScene: HubSceneCreate): WsRequestBody {
        val body = CreateSceneReqBod(
            hubScene
        )
        // Two class-keyed adapters are added, so every HubScenesMethod and SceneField value inside
        // the scene is written through them. editScene registers the same pair, and the two must
        // change together to keep create and edit JSON consistent.
        val json = Moshi.Builder()
            .add(HubScenesMethod::class.java, HubScenesMethodAdapter())
            .add(SceneField::class.java, HubScenesFieldAdapter())
            .build()
            .adapter(CreateSceneReqBod::class.java)
            .toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The delay is passed through as given; no range or sign check is done here.
     */
    fun delayToBeNotifiedUser(delayToBeNotified: Int): WsRequestBody {
        val body = DelayToBeNotifiedUser(delayToBeNotified)
        val json = Moshi.Builder().build().adapter(DelayToBeNotifiedUser::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The choice depends on the protocol string equalling the ZigBee constant's ordinal written as
     * a string. For example, if ZigBee were the third DeviceProtocol constant, its ordinal is 2,
     * so only "2" selects DeleteZigbeeDevice. Null or any other string selects DeleteDevice.
     * Reordering DeviceProtocol constants changes which string matches.
     */
    fun deleteDevice(id: String, protocol: String?): WsRequestBody {
        val body = if (protocol == DeviceProtocol.ZigBee.ordinal.toString()) {
            // Each branch builds its own wrapper, so the id and method come from whichever POJO
            // the branch chose.
            val reqBody = DeleteZigbeeDevice(id)
            val json = Moshi.Builder().build().adapter(DeleteZigbeeDevice::class.java).toJson(reqBody)
            WsRequestBody(reqBody.id, json, reqBody.method)
        } else {
            val reqBody = DeleteDevice(id)
            val json = Moshi.Builder().build().adapter(DeleteDevice::class.java).toJson(reqBody)
            WsRequestBody(reqBody.id, json, reqBody.method)
        }
        return body
    }

    /**
     * Reuses the UpdateRestrictionPinCode POJO. The restriction id, weekly flag and old
     * restriction map are handed over unchanged, and that class decides how they change the stored
     * restrictions.
     */
    fun deleteRestrictionPinCode(
        itemId: String,
        userCode: String,
        restrictionId: Int,
        isWeeklyRestriction: Boolean,
        oldPinCodeRestriction: RestrictionPinCodeMap
    ): WsRequestBody {
        val body = UpdateRestrictionPinCode(
            itemId,
            userCode,
            restrictionId,
            isWeeklyRestriction,
            oldPinCodeRestriction,
        )
        // Same List<RestrictionPinCode> adapter registration as addRestrictionPinCode, so
        // restriction lists are written the same way in both requests.
        val json = Moshi.Builder()
            .add(
                Types.newParameterizedType(List::class.java, RestrictionPinCode::class.java),
                RestrictionPinCodeAdapter()
            )
            .build()
            .adapter(UpdateRestrictionPinCode::class.java)
            .toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Only the room id is sent; what happens to devices in the room is not handled here.
     */
    fun deleteRoom(id: String): WsRequestBody {
        val body = DeleteRoomReqBody(id)
        val json = Moshi.Builder().build().adapter(DeleteRoomReqBody::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The scene id goes straight into DeleteSceneReqBod with no lookup or check.
     */
    fun deleteScene(id: String): WsRequestBody {
        val body = DeleteSceneReqBod(id)
        val json = Moshi.Builder().build().adapter(DeleteSceneReqBod::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * A parameterless query; the request content comes entirely from the Devices defaults.
     */
    fun devices(): WsRequestBody {
        val body = Devices()
        val json = Moshi.Builder().build().adapter(Devices::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Unlike addNewPinCode and removePinCode, no item id is passed, so EditPinCode must find its
     * target from the PinCode alone.
     */
    fun editPinCode(pinCode: PinCode): WsRequestBody {
        val body = EditPinCode(pinCode)
        val json = Moshi.Builder().build().adapter(EditPinCode::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The scene id is passed separately from the HubScene content, and the same two scene adapters
     * as createScene are registered below.
     */
    fun editScene(id: String, hubScene: HubScene): WsRequestBody {
        val body = EditSceneReqBod(id, hubScene)
        val json = Moshi.Builder()
            .add(HubScenesMethod::class.java, HubScenesMethodAdapter())
            .add(SceneField::class.java, HubScenesFieldAdapter())
            .build()
            .adapter(EditSceneReqBod::class.java)
            .toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The boolean is passed as is, so the same call both enables and disables a scene.
     */
    fun enableScene(id: String, isEnabled: Boolean): WsRequestBody {
        val body = EnabledSceneReqBody(id, isEnabled)
        val json = Moshi.Builder().build().adapter(EnabledSceneReqBody::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Parameterless; the request content comes from the EzloSoftReset defaults.
     */
    fun ezloSoftReset(): WsRequestBody {
        val body = EzloSoftReset()
        val json = Moshi.Builder().build().adapter(EzloSoftReset::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun favorites(): WsRequestBody {
        val body = Favorites()
        val json = Moshi.Builder().build().adapter(Favorites::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Requests the settings of a single device, identified by the device id.
     */
    fun getDeviceSettings(deviceId: String): WsRequestBody {
        val body = DeviceSettings(deviceId)
        val json = Moshi.Builder().build().adapter(DeviceSettings::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Builds a SceneBlocks request for the given device id; the returned id and method are those
     * of SceneBlocks.
     */
    fun getDeviceTriggers(deviceId: String): WsRequestBody {
        val body = SceneBlocks(deviceId)
        val json = Moshi.Builder().build().adapter(SceneBlocks::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Parameterless; getGateways, getModes, getScenesList and the other list queries follow the
     * same shape.
     */
    fun getFirmwareUpdatePlan(): WsRequestBody {
        val body = GetFirmwareUpdatePlan()
        val json = Moshi.Builder().build().adapter(GetFirmwareUpdatePlan::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun getGateways(): WsRequestBody {
        val body = GetGatewaysList()
        val json = Moshi.Builder().build().adapter(GetGatewaysList::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun getModes(): WsRequestBody {
        val body = ModesGet()
        val json = Moshi.Builder().build().adapter(ModesGet::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Fetches a single scene by id, unlike getScenesList, which takes no id.
     */
    fun getScene(id: String): WsRequestBody {
        val body = GetSceneReqBod(id)
        val json = Moshi.Builder().build().adapter(GetSceneReqBod::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun getScenesList(): WsRequestBody {
        val body = GetSceneList()
        val json = Moshi.Builder().build().adapter(GetSceneList::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun getTriggerCapableDevices(): WsRequestBody {
        val body = TriggerCapableDevices()
        val json = Moshi.Builder().build().adapter(TriggerCapableDevices::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun items(): WsRequestBody {
        val body = Items()
        val json = Moshi.Builder().build().adapter(Items::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun listOfRooms(): WsRequestBody {
        val body = ListOfRooms()
        val json = Moshi.Builder().build().adapter(ListOfRooms::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The mode id and flag are passed through unchanged to NotifiedAllUsers.
     */
    fun notifiedAllUsers(modeId: String, isNotifiedAllUsers: Boolean): WsRequestBody {
        val body = NotifiedAllUsers(modeId, isNotifiedAllUsers)
        val json = Moshi.Builder().build().adapter(NotifiedAllUsers::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Reverses addAlarmToBeArmed and takes the same argument pair.
     */
    fun removeAlarmToBeArmed(modeId: String, deviceId: String): WsRequestBody {
        val body = RemoveAlarmToBeArmed(modeId, deviceId)
        val json = Moshi.Builder().build().adapter(RemoveAlarmToBeArmed::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Reverses addDeviceToBeDisarmed and takes the same argument pair.
     */
    fun removeDeviceFromDisarmed(modeId: String, deviceId: String): WsRequestBody {
        val body = RemoveDeviceFromDisarmed(modeId, deviceId)
        val json = Moshi.Builder().build().adapter(RemoveDeviceFromDisarmed::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Builds a DeletePinCode from the same PinCode and item id pair that addNewPinCode takes.
     */
    fun removePinCode(pinCode: PinCode, itemId: String): WsRequestBody {
        val body = DeletePinCode(
            pinCode,
            itemId,
        )
        val json = Moshi.Builder().build().adapter(DeletePinCode::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun resetAllDeviceSettings(deviceId: String): WsRequestBody {
        val body = ResetAllDeviceSettings(deviceId)
        val json = Moshi.Builder().build().adapter(ResetAllDeviceSettings::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Takes a setting id, not a device id; resetAllDeviceSettings is the device-wide variant.
     */
    fun resetDeviceSetting(settingId: String): WsRequestBody {
        val body = ResetSetting(settingId)
        val json = Moshi.Builder().build().adapter(ResetSetting::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The scene id goes straight into RunSceneReqBod; nothing here checks whether the scene is
     * enabled.
     */
    fun runScene(id: String): WsRequestBody {
        val body = RunSceneReqBod(id)
        val json = Moshi.Builder().build().adapter(RunSceneReqBod::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Parameterless read of scene controller actions; setSceneControllerActions writes them.
     */
    fun sceneControllerActions(): WsRequestBody {
        val body = SceneControllerActions()
        val json = Moshi.Builder().build().adapter(SceneControllerActions::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The deviceId becomes the first argument of SetItemValue. Because value is typed Any, the
     * JSON shape depends on its runtime type and on how SetItemValue declares the field.
     */
    fun sendCommandToDevice(deviceId: String, value: Any): WsRequestBody {
        val body = SetItemValue(deviceId, value)
        val json = Moshi.Builder().build().adapter(SetItemValue::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * One device and one armed flag per request.
     */
    fun setArmedSensor(deviceId: String, armed: Boolean): WsRequestBody {
        val body = SetArmedSensor(deviceId, armed)
        val json = Moshi.Builder().build().adapter(SetArmedSensor::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The flag is passed through unchanged for the given mode.
     */
    fun setDefaultDisarmedDevice(modeId: String, defaultDisarmed: Boolean): WsRequestBody {
        val body = DefaultDisarmedDevice(modeId, defaultDisarmed)
        val json = Moshi.Builder().build().adapter(DefaultDisarmedDevice::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The delay is passed through unchanged; the unit is not defined here.
     */
    fun setDelayToSwitchModes(switchToDelay: Int): WsRequestBody {
        val body = DelayToSwitchMode(switchToDelay)
        val json = Moshi.Builder().build().adapter(DelayToSwitchMode::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Always wraps the single device in a one-element list. For example, ("d1", true) produces
     * SetDeviceFavorite with exactly one Device("d1", true).
     */
    fun setDeviceFavorite(deviceId: String, favorite: Boolean): WsRequestBody {
        val devices = mutableListOf<SetDeviceFavorite.Device>()
        devices.add(SetDeviceFavorite.Device(deviceId, favorite))
        val body = SetDeviceFavorite(devices)
        val json = Moshi.Builder().build().adapter(SetDeviceFavorite::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    fun setDeviceName(deviceId: String, name: String): WsRequestBody {
        val body = SetDeviceName(deviceId, name)
        val json = Moshi.Builder().build().adapter(SetDeviceName::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The value may be null. Moshi's default writer does not serialize nulls, so a null property
     * is left out of the JSON rather than written as null.
     */
    fun setDeviceSettingDictionaryValue(settingId: String, key: String, value: SetDeviceSettingDictionaryValue.Value?): WsRequestBody {
        val body = SetDeviceSettingDictionaryValue(settingId, key, value)
        val json = Moshi.Builder().build().adapter(SetDeviceSettingDictionaryValue::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The same null handling applies, and a non-null Any value is written according to its runtime
     * type.
     */
    fun setDeviceSettingValue(settingId: String, value: Any?): WsRequestBody {
        val body = SetDeviceSettingValue(settingId, value)
        val json = Moshi.Builder().build().adapter(SetDeviceSettingValue::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Device id first, then room id, in the same order as the PlaceDeviceIntoRoom constructor.
     */
    fun setDeviceToRoom(deviceId: String, roomId: String): WsRequestBody {
        val body = PlaceDeviceIntoRoom(deviceId, roomId)
        val json = Moshi.Builder().build().adapter(PlaceDeviceIntoRoom::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The action list is passed as given, so an empty list is sent as an empty list.
     */
    fun setSceneControllerActions(
        actionsList: List<SceneControllerItemAction>,
        itemId: String
    ): WsRequestBody {
        val body = SetSceneControllerActions(
            actionsList,
            itemId
        )
        val json = Moshi.Builder().build().adapter(SetSceneControllerActions::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The timezone string is not validated here; the controller id names the unit it applies to.
     */
    fun setTimezone(timezoneValue: String, controllerId: String): WsRequestBody {
        val body = TimezoneSet(timezoneValue, controllerId)
        val json = Moshi.Builder().build().adapter(TimezoneSet::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * No range check is done on the coordinates. Moshi's non-lenient writer rejects NaN and
     * infinite doubles, so such values make toJson throw.
     */
    fun setUnitLocation(latitude: Double, longitude: Double): WsRequestBody {
        val body = SetUnitLocation(latitude, longitude)
        val json = Moshi.Builder().build().adapter(SetUnitLocation::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Both the all flag and the explicit user id list are sent together. An empty list is allowed
     * and is passed through unchanged.
     */
    fun setUsersToBeNotified(
        modeId: String,
        all: Boolean,
        userIds: List<String>,
    ): WsRequestBody {
        val body = SetUsersToBeNotified(
            modeId,
            all,
            userIds
        )
        val json = Moshi.Builder().build().adapter(SetUsersToBeNotified::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Converts the mode type's value to its string form. For example, a value of 2 would reach
     * ModesSwitch as "2".
     */
    fun switchModes(houseModeType: HouseMode.ModeType): WsRequestBody {
        val body = ModesSwitch(houseModeType.value.toString())
        val json = Moshi.Builder().build().adapter(ModesSwitch::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Parameterless; getFirmwareUpdatePlan reads the plan and this call requests the update.
     */
    fun updateFirmware(): WsRequestBody {
        val body = UpdateFirmware()
        val json = Moshi.Builder().build().adapter(UpdateFirmware::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * The source and version strings are passed through unchanged; nothing here checks their
     * format.
     */
    fun updateLatestH2Firmware(source: String, version: String): WsRequestBody {
        val body = UpgradeLatestH2Firmware(source, version)
        val json = Moshi.Builder().build().adapter(UpgradeLatestH2Firmware::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }

    /**
     * Room id first, then the new name, in the same order as the UpdateRoomNameReqBody
     * constructor.
     */
    fun updateRoomName(id: String, roomName: String): WsRequestBody {
        val body = UpdateRoomNameReqBody(id, roomName)
        val json = Moshi.Builder().build().adapter(UpdateRoomNameReqBody::class.java).toJson(body)
        return WsRequestBody(body.id, json, body.method)
    }
}
