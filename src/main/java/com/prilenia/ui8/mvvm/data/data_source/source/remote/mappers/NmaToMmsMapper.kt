/*
 * Converts hub house-mode responses and broadcast events into the HouseMode, HouseModeSettings and
 * HouseModeConfig models used by the rest of the data layer. toHouseModeSettings matches device
 * IDs against the shared DataCoreManager.devicesArrayList, so devices missing from that list are
 * left out of the result. For each mode, every known sensor and alarm gets an on/off flag.
 * toModeSwitchState rewraps any failure as UnknownMappingFormat. updateNotifiedUsers changes a
 * settings object that already exists, in place, instead of building a new one.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers

import android.text.TextUtils
import com.prilenia.core.DataCoreManager
import com.prilenia.util2.NumberUtils
import com.lordemex.data.ezlo.hub.nma.models.pojo.HouseModeResponse
import com.lordemex.data.ezlo.hub.nma.models.pojo.HubHouseMode
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ModesSwitched
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.UserAddedToBeNotified
import com.lordemex.data.service.mios.http.controller.userdata.HouseModeSettings
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.DeviceHouseModeSetting
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.GeneralHouseModeSetting
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode.ModeType
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.SensorSirenCameraHouseModeSetting
import com.lordemex.domain.houseMode.config.HouseModeConfig
import java.util.HashMap

internal class NmaToMmsMapper {
    /**
     * Exception that's thrown in case the current mapping format cannot be handled by the app.
     *
     * @param value          the value from the converted model.
     * @param throwable  throwable with exception details.
     */
    internal class UnknownMappingFormat(value: String, throwable: Throwable? = null) : RuntimeException(
        "Unhandled nma format $value", throwable
    )

    /**
     * Executes the mapping.
     *
     * @param response represents the response that should be mapped.
     */
    fun toHouseMode(response: HouseModeResponse): HouseMode {
        val currentMode = ModeType.fromValue(response.current)
        /**
         * Both delays come from the entry at index 1 of modes, so the response must hold at least
         * two modes. The other numeric fields are filled with 0.
         */
        return HouseMode(
            currentMode,
            0,
            response.modes[1].switchToDelay,
            response.modes[1].alarmDelay,
            0,
            0,
            ""
        )
    }

    /**
     * Executes the mapping.
     *
     * @param response represents the response that should be mapped.
     */
    fun toHouseModeSettings(response: HouseModeResponse): HouseModeSettings {
        // Both device maps are keyed by the device ID string from the response. Each value pairs
        // the matched HttpDevice with a per-mode flag map.
        val sensorModeSettings = HashMap<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting?>>()
        val alarmsOnOffSetting = HashMap<String, DeviceHouseModeSetting<SensorSirenCameraHouseModeSetting?>>()
        val generalHouserModeSetting = HashMap<ModeType, GeneralHouseModeSetting>()

        // Build hash map for sensors
        for (sensorID in response.devices) {
            // Start with the sensor
            val deviceWithStaticData = DataCoreManager.devicesArrayList.firstOrNull { it.device.idPK == sensorID }
            // This is null when no loaded device has a matching idPK, and the ID is then skipped.
            val device: HttpDevice? = deviceWithStaticData.let { it?.device }

            // Try to retrieve the sensors
            if (device != null) {
                // Start with on / off settings
                val sensorsModeSetting: MutableMap<ModeType?, SensorSirenCameraHouseModeSetting?> =
                    HashMap<ModeType?, SensorSirenCameraHouseModeSetting?>()
                for (mode in response.modes) {
                    // The sensor is armed in a mode unless that mode lists it in disarmedDevices.
                    // For example, with "5" listed in disarmedDevices, sensor "5" gets false for
                    // that mode and true in the others.
                    val modeStatus = SensorSirenCameraHouseModeSetting(!mode.disarmedDevices.contains(sensorID))

                    val modeType = ModeType.fromValue(mode._id)
                    // If two modes share an _id, the later one overwrites the earlier one's flag.
                    sensorsModeSetting[modeType] = modeStatus
                }
                sensorModeSettings[sensorID] = DeviceHouseModeSetting(device, sensorsModeSetting)
            }
        }

        // Build has map for alarms
        for (alarmID in response.alarms ?: arrayOf<String>()) {
            // Start with the sensor
            val deviceWithStaticData = DataCoreManager.devicesArrayList.firstOrNull { it.device.idPK == alarmID }
            val device: HttpDevice? = deviceWithStaticData.let { it?.device }

            // Try to retrieve the sensors
            if (device != null) {
                // Start with on / off settings
                val sensorsModeSetting: MutableMap<ModeType?, SensorSirenCameraHouseModeSetting?> =
                    HashMap<ModeType?, SensorSirenCameraHouseModeSetting?>()
                for (mode in response.modes) {
                    // An alarm is on in a mode unless that mode lists it in alarmsOffDevices.
                    val modeStatus = SensorSirenCameraHouseModeSetting(
                        !mode.alarmsOffDevices.contains(alarmID)
                    )
                    val modeType: ModeType = ModeType.fromValue(
                        mode._id
                    )
                    sensorsModeSetting.put(modeType, modeStatus)
                }
                alarmsOnOffSetting[alarmID] = DeviceHouseModeSetting(
                    device, sensorsModeSetting
                )
            }
        }

        // Add mode settings
        addModeSettings(response.modes.toList(), generalHouserModeSetting)

        // Only the general, sensor and alarm settings are filled here. Every other category is
        // passed as an empty map.
        return HouseModeSettings(
            generalHouserModeSetting,
            HashMap(),
            HashMap(),
            HashMap(),
            HashMap(),
            sensorModeSettings,
            alarmsOnOffSetting,
            HashMap()
        )
    }


    /**
     * Executes the mapping.
     *
     * @param houseModesList represents the current list of modes.
     * @param hashMap  represents the current hash map for the general
     * house mode setting.
     */
    private fun addModeSettings(
        houseModesList: List<HubHouseMode>,
        hashMap: HashMap<ModeType, GeneralHouseModeSetting>
    ): Unit {
        for (houseModeResponse in houseModesList) {
            // Sound plays for a mode only when that mode is not disarmed by default.
            val playSound = !houseModeResponse.disarmedDefault
            // A null notifications array means everyone is announced to, and the user list stays
            // empty.
            val isAnnounceToAllEnabled = houseModeResponse.notifications == null
            val arrayOfUsersID: MutableList<Int?> = ArrayList<Int?>()
            val notifications = houseModeResponse.notifications ?: arrayOf()
            // Each entry is parsed with toInt, so a non-numeric ID throws NumberFormatException.
            // For example, ["3", "7"] gives announce-to-all false and users [3, 7].
            for (id in notifications) {
                arrayOfUsersID.add(id.toInt())
            }

            val setting = GeneralHouseModeSetting(
                playSound,
                false,
                isAnnounceToAllEnabled,
                arrayOfUsersID
            )
            val type = ModeType.fromValue(houseModeResponse._id)
            hashMap[type] = setting
        }
    }

    /**
     * Executes the mapping
     *
     * @param modeSwitched
     */
    @Throws(UnknownMappingFormat::class)
    fun toModeSwitchState(modeSwitched: ModesSwitched): HouseModeConfig {
        try {
            // For "done" and "begin", the target mode goes first and the source mode second. The
            // switching flag is true only for "begin". "cancel" swaps the order so the source mode
            // goes first, and its flag is always false.
            return when (modeSwitched.status) {
                "done", "begin" -> HouseModeConfig(
                    ModeType.fromValue(modeSwitched.to),
                    ModeType.fromValue(modeSwitched.from),
                    TextUtils.equals("begin", modeSwitched.status),
                    modeSwitched.switchToDelay
                )

                "cancel" -> HouseModeConfig(
                    ModeType.fromValue(modeSwitched.from),
                    ModeType.fromValue(modeSwitched.to),
                    false,
                    modeSwitched.switchToDelay
                )

                else -> throw UnknownMappingFormat(modeSwitched.status)
            }
        } catch (throwable: Throwable) {
            // The else branch's own exception is also caught here, so it ends up as the cause of a
            // second UnknownMappingFormat with the same status.
            throw UnknownMappingFormat(modeSwitched.status, throwable)
        }
    }

    /**
     * Executes the mapping
     *
     * @param response
     */
    fun toCurrentModeState(response: HouseModeResponse): HouseModeConfig {
        var oldModeValue: Int?
        var currentModeValue: Int
        // TextUtils.isEmpty is true for null too, so in the else branch switchTo is non-null and
        // the !! cannot fail.
        if (TextUtils.isEmpty(response.switchTo)) {
            currentModeValue = response.current.toInt()
            oldModeValue = null
        } else {
            oldModeValue = response.current.toInt()
            currentModeValue = response.switchTo!!.toInt()
        }
        // The first argument always gets the target mode: switchTo when present, otherwise
        // current. For example, current "1" with switchTo "3" gives fromValue(3), fromValue(1) and
        // switching true. With no switchTo, it gives fromValue(1), OTHER and false.
        val oldMode: ModeType = ModeType.fromValue(currentModeValue)
        val newMode =
            if ((oldModeValue == null)) ModeType.OTHER else ModeType.fromValue((oldModeValue))
        val isSwitchingState = !TextUtils.isEmpty(response.switchTo)
        return HouseModeConfig(
            oldMode,
            newMode,
            isSwitchingState,
            response.switchToDelay
        )
    }

    /**
     * Executes the mapping
     *
     * @param mode
     */
    fun toModeType(mode: HubHouseMode): ModeType {
        return ModeType.fromValue((mode._id))
    }

    /**
     * Executes the mapping
     *
     * @param userAddedToBeNotified
     */
    fun updateNotifiedUsers(
        userAddedToBeNotified: UserAddedToBeNotified,
        houseModeSettings: HouseModeSettings, shouldRemoveUser: Boolean
    ) {
        // An unparsable ID becomes 0, and any ID that is not positive is ignored.
        val userID = NumberUtils.parseInt(userAddedToBeNotified.notification, 0)
        if (userID > 0) {
            val modeType = ModeType.fromValue(userAddedToBeNotified.modeId)
            // If there is no setting for this mode, or it has no user list, nothing changes.
            val setting = houseModeSettings.houseModeSetting[modeType]
            val usersArray = setting?.usersList

            // Verify result
            if (usersArray != null && !usersArray.contains(userID) && !shouldRemoveUser) {
                usersArray.add(userID)
            } else if (usersArray != null && usersArray.contains(userID) && shouldRemoveUser) {
                usersArray.remove(userID)
            }
        }
    }
}
