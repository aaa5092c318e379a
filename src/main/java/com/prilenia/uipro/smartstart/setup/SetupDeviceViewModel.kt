/*
 * Holds the device name and room choice for the SmartStart setup step, validates the name and
 * emits an updated SmartStartDataHolder. Construction starts loading rooms and subscribes to
 * pending provisioning entries. initialize must run before createDevice because data is lateinit.
 * createDevice checks the name against existing devices and provisioning entries, then copies the
 * name and selected room id into the holder. A rejected name or any other failure becomes the
 * title text that the fragment shows as an error.
 */
package com.prilenia.uipro.smartstart.setup

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.model.StringPair
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder
import com.lordemex.data.ezlo.hub.nma.models.pojo.SmartStartProvisioning
import com.lordemex.data.service.mios.models.controller.userdata.http.Room
import com.lordemex.domain.sensors.devices.DeviceListUseCase
import com.lordemex.domain.controller3.RoomsUseCase
import com.lordemex.domain.usecase.smartstart.SmartStartProvisioningUseCase
import io.reactivex.Single
import javax.inject.Inject

/**
 *  ViewModel for [SetupDeviceFragment]
 */
class SetupDeviceViewModel @Inject constructor(application: Application,
                                               private val getDevicesUseCase: DeviceListUseCase,
                                               private val getRoomsUseCase: RoomsUseCase,
                                               private val devicesListUseCase: SmartStartProvisioningUseCase
) : DoorbellViewModel(application) {

    val deviceName = MutableLiveData<String>()
    /**
     * Starts with only the no-room entry so the spinner has an item before rooms arrive.
     */
    val roomOptions = MutableLiveData(listOf(createNoRoomOption()))

    /**
     * Index 0 is always the no-room entry, because mapRooms puts it first.
     */
    val selectedRoomIndex = ObservableField<Int>(0)

    val dataHolderResult = SingleLiveEvent<SmartStartDataHolder>()

    private val selectedRoomId: String?
        get() {
            // A null index becomes -1, and getOrNull returns null for that or for any index out of
            // range. Index 0 gives the key "0".
            return roomOptions.value?.getOrNull(selectedRoomIndex.get() ?: -1)?.key
        }

    private lateinit var data: SmartStartDataHolder

    private val provisioning = MutableLiveData<SmartStartProvisioning>()

    init {
        loadRooms()
        observeProvisioning()
    }

    fun initialize(data: SmartStartDataHolder) {
        // Only the first call takes effect.
        if (this::data.isInitialized) {
            return
        }

        this.data = data
        // A null or empty name from the holder falls back to the default new-device string.
        deviceName.value = if (data.deviceName.isNullOrEmpty()) {
            getAppString(R.string.ui8_smart_start_new_device)
        } else {
            data.deviceName
        }
    }

    fun createDevice() {

        safeSubscribe(
            validateDeviceName()
                .doOnSubscribe { setLoading(true) }
                .doFinally { setLoading(false) },

            {
                // For example, with rooms "Bath" and "Kitchen" loaded, index 2 stores Kitchen's
                // id.
                data = data.copy(deviceName = it, roomId = selectedRoomId)
                dataHolderResult.value = data
            },

            {
                // Validation failures arrive as IllegalArgumentException carrying a message the
                // user can read. Other errors get the generic text.
                val message = if (it is IllegalArgumentException) {
                    it.message
                } else {
                    getAppString(R.string.kUnexpectedErrorHappend)
                }
                setTitle(message)
                timber.log.Timber.e("Failed to set up the device. Error: ${it.message}")
            })
    }

    private fun validateDeviceName(): Single<String?> {

        // The device list is fetched again each time validation runs.
        return getDevicesUseCase.perform(Unit)
            .map {

                var errorMessage: String?

                val currentDeviceName = deviceName.value
                // The first matching branch wins: empty, then longer than 30 characters (a
                // 30-character name passes, 31 fails), then a duplicate of an existing device
                // name.
                when {
                    currentDeviceName.isNullOrEmpty() -> {
                        errorMessage = getAppString(R.string.ui7_device_name_mandatory)
                    }

                    currentDeviceName.length > 30 -> {
                        errorMessage = getAppString(R.string.ui7_device_name_too_long)
                    }

                    it.any { device -> device.device.name == currentDeviceName } -> {
                        errorMessage = getAppString(R.string.ui7_device_name_exists)
                    }

                    else -> errorMessage = null
                }

                // Names of devices still waiting in SmartStart provisioning are taken as well
                val provisioning = provisioning.value
                // Runs after the when block, so a match among pending provisioning entries
                // replaces any earlier message with the duplicate-name message.
                if (provisioning?.provisioning?.any { device -> device.name == currentDeviceName } == true) {
                    errorMessage = getAppString(R.string.ui7_device_name_exists)
                }

                if (!errorMessage.isNullOrEmpty()) {
                    // Throwing inside map turns the Single into an error, which reaches the error
                    // handler in createDevice.
                    throw IllegalArgumentException(errorMessage)
                }

                currentDeviceName
            }
    }

    private fun loadRooms() {
        safeSubscribe(
            getRoomsUseCase.execute(Unit),
            {
                roomOptions.value = mapRooms(it)
            },

            {
                // On failure the list goes back to only the no-room entry, so selectedRoomId
                // resolves to "0" or null.
                roomOptions.value = listOf(createNoRoomOption())
                timber.log.Timber.e(it, "Failed to load rooms")

            })
    }

    private fun createNoRoomOption(): StringPair {
        return StringPair("0", getAppString(R.string.ui7_no_room))
    }

    private fun mapRooms(rooms: List<Room>): List<StringPair> {
        // The no-room entry comes first, then rooms sorted by name, for example "Kitchen" and
        // "Bath" become No room, Bath, Kitchen.
        return listOf(createNoRoomOption()).plus(rooms.sortedBy { it.name }
            .map {
                StringPair(it.id, it.name)
            }
        )
    }

    private fun observeProvisioning() {
        safeSubscribe(
            devicesListUseCase.provisioning,
            {
                // postValue may be called from any thread. validateDeviceName reads the latest
                // value.
                provisioning.postValue(it)

            },
            { timber.log.Timber.d(it) }
        )
    }
}
