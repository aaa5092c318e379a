/*
 * Maps the names of broadcasts sent by the hub to enum constants. A constant's value is the dotted
 * string it was given, or its own constant name if it was given none. getByValue looks for the
 * first constant whose value equals the incoming text exactly, and throws UndefinedBroadcast if no
 * constant matches. The nested BackupOrRestoreStatus enum lists the stages that a backup or
 * restore progress report can name.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws

/**
 * initialValue is used only to set value below, so constants declared without an argument get null
 * here.
 */
enum class BroadcastWs(
    initialValue: String? = null
) {

    //==========================================================================================
    // BACKUP/RESTORE PROGRESS
    //==========================================================================================
    broadcast,
    /**
     * With no argument, value falls back to the constant name, so this matches the literal text
     * "ui_broadcast" and the one above it matches "broadcast".
     */
    ui_broadcast,
    PluginUIBroadcast ("hub.extensions.plugin.ui_broadcast"),
    BackupProgress,

    //==========================================================================================
    // ROOM
    //==========================================================================================
    RoomCreated ("hub.room.created"),
    RoomEdited ("hub.room.edited"),
    RoomDeleted ("hub.room.deleted"),
    RoomReordered ("hub.room.reordered"),

    /**
     * The constants in this run have no dotted strings, so they only match broadcasts whose name
     * is exactly the constant name, case included, for example "RestoreProgress".
     */
    RestoreProgress,
    EzloPropertiesChanged,
    EzloDescriptionChanged,
    EzloImageChanged,
    EzloStateChanged,
    UpdatingFirmware,
    EzloUpdated,
    ZwaveNetworkDiscovered,

    //==========================================================================================
    // DEVICES/ITEMS MANAGEMENT
    //==========================================================================================
    DeviceAdded ("hub.device.added"),
    ItemAdded ("hub.item.added"),
    DeviceUpdated ("hub.device.updated"),
    ItemUpdated ("hub.item.updated"),
    DictionaryUpdated ("hub.item.dictionary.updated"),
    DeviceSettingDictionaryUpdated ("hub.device.setting.dictionary.updated"),
    DeviceSettingValueUpdated ("hub.device.setting.updated"),
    DeviceRemoved ("hub.device.removed"),
    ItemRemoved ("hub.item.removed"),

    //==========================================================================================
    // GATEWAY MANAGEMENT
    //==========================================================================================
    GatewayUpdated ("hub.gateway.updated"),
    GatewayAdded ("hub.gateway.added"),
    GatewayRemoved ("hub.gateway.removed"),

    EzloDisabled,
    EzloShared,
    EzloUnshared,

    //==========================================================================================
    // FAVORITES
    //==========================================================================================
    FavoriteDeviceAdded ("hub.favorite.added"),
    FavoriteDeviceRemoved ("hub.favorite.removed"),

    //==========================================================================================
    // POWER ON/OFF
    //==========================================================================================
    EzloPowerChanged,

    //==========================================================================================
    // NEW HUB
    //==========================================================================================
    EzloAdded,
    EzloDeleted,

    //==========================================================================================
    // MODES
    //==========================================================================================
    ModesSwitched ("hub.modes.switched"),
    ModesChanged ("hub.modes.changed"),
    UserAddedToBeNotified ("hub.modes.notifications.added"),
    UserRemovedToBeNotified ("hub.modes.notifications.removed"),
    AddDeviceToDisarmed ("hub.modes.disarmed_devices.added"),
    RemoveDeviceFromDisarmed ("hub.modes.disarmed_devices.removed"),

    //==========================================================================================
    // SCENES
    //==========================================================================================
    SceneAdded ("hub.scene.added"),
    SceneDeleted ("hub.scene.deleted"),
    SceneChanged ("hub.scene.changed"),
    SceneRun ("hub.scene.run.progress"),

    //==========================================================================================
    // OTHER
    //==========================================================================================
    EzloFirmwareUpdate ("hub.firmware.update.progress"),
    H2UpdateActions ("hub.software.update.actions"),
    PasswordChanged,
    SceneControllerActionsChanged ("hub.scene.buttons.actions.changed"),

    //==========================================================================================
    // Auto configuration new device
    //==========================================================================================
    ZwaveSmartStartProvisioningAdded ("hub.addons.zwave.nodes.provisioning.added"),
    ZwaveSmartStartProvisioningRemoved ("hub.addons.zwave.nodes.provisioning.removed"),
    /**
     * The semicolon closes the list of constants, and Kotlin requires it before the class body
     * members that follow.
     */
    ZwaveSmartStartProvisioningUpdated ("hub.addons.zwave.nodes.provisioning.updated");

    /**
     * String concatenation writes "null" into the message when value is null.
     */
    class UndefinedBroadcast (value:String?):RuntimeException("Undefine broadcast "+value)

    /**
     * The elvis fallback gives RoomCreated the value "hub.room.created" and BackupProgress the
     * value "BackupProgress". Because value is a var on a singleton constant, assigning it
     * anywhere changes what getByValue matches for the whole process.
     */
    var value:String?=initialValue?:name

    /**
     * The constant names are lowercase, so Kotlin's built-in valueOf accepts lowercase text such
     * as "finished" directly.
     */
    enum class BackupOrRestoreStatus {
        started,
        process,
        aborted,
        finished
    }


    companion object {

        /**
         * The method scans the constants in declaration order, so if two values were ever equal
         * the earlier constant would win. Each call copies the array returned by values().
         */
        fun getByValue(value: String): BroadcastWs {
            val s = BroadcastWs.values().firstOrNull { it.value == value }
            return s?:throw UndefinedBroadcast(value)
        }
    }

}
