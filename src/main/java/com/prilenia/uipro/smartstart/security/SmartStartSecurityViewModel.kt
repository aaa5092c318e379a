/*
 * Drives the Smart Start security step of adding a device. It shows the device name and DSK, lets
 * the user pick a security level, and turns that choice into a list of security mode strings for
 * an add-provisioning request. The provisioning-added and provisioning-updated broadcasts are
 * observed from construction onward, but they only act while an add request is outstanding. In
 * secure mode a broadcast produces a provisioned data holder for the next step; otherwise it
 * produces the devices-ready data. setSmartStartData must be called before any add or info call,
 * because each of those reads the lateinit data.
 */
package com.prilenia.uipro.smartstart.security

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.ui8.adddevice.security.SecurityLevel
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder
import com.prilenia.uipro.smartstart.common.SmartStartDataHolder.Companion.getFormattedDskCode
import com.prilenia.uipro.smartstart.finish.DevicesReadyData
import com.prilenia.uipro.smartstart.info.DeviceInfoData
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningAdded
import com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo.ZwaveSmartStartProvisioningUpdated
import com.lordemex.domain.usecase.smartstart.AddProvisioningUseCase
import io.reactivex.Single

class SmartStartSecurityViewModel(
        application: Application,
        private val addDeviceUseCase: AddProvisioningUseCase,
        private val broadcasts: BroadcastRepository
) : DoorbellViewModel(application) {

    /**
     * Reading this before setSmartStartData throws UninitializedPropertyAccessException. addDevice
     * replaces it with a copy that carries the chosen security modes.
     */
    private lateinit var data: SmartStartDataHolder

    val deviceName = MutableLiveData<String>()

    val iconResId = MutableLiveData<Int>(R.drawable.zwave_extender)

    val dskText = MutableLiveData<String>()

    /**
     * Defaults to true, so the request carries all four security levels unless the user turns the
     * switch off.
     */
    val securitySwitchChecked = MutableLiveData<Boolean>(true)

    /**
     * Holds the negation of the switch, updated only while the mediator has an active observer.
     * For example, a switch value of false gives true here.
     */
    val inverseSecuritySwitch = MediatorLiveData<Boolean>().also { mediator ->
        mediator.addSource(securitySwitchChecked) {
            mediator.value = !it
        }
    }

    /**
     * encryptedChecked and unencryptedChecked are kept mutually exclusive by selectEncrypted and
     * selectUnencrypted. Only encryptedChecked is read, and only when the security switch is off.
     */
    val encryptedChecked = MutableLiveData(true)

    val unencryptedChecked = MutableLiveData(false)

    val provisionedEvent = SingleLiveEvent<SmartStartDataHolder>()

    val deviceInfoEvent = SingleLiveEvent<DeviceInfoData>()

    val devicesReadyEvent = SingleLiveEvent<DevicesReadyData>()

    // When set, a provisioning broadcast leads to the next setup step instead of finishing the flow.
    private var secureMode = false

    // Set while an add request is outstanding; provisioning broadcasts are ignored otherwise.
    private var addRequested = false

    init {
        observeProvisioningEvents()
    }

    /**
     * A null LiveData value counts as false. For example, switch off with encrypted on gives
     * UNAUTHENTICATICATED and S0, and switch off with encrypted off gives an empty list.
     */
    private fun getSecurityModes(): List<String> {
        val isSecurity = securitySwitchChecked.value ?: false
        val securities = if (isSecurity) {
            listOf(
                    SecurityLevel.ACCESS_CONTROL,
                    SecurityLevel.AUTHENTICATICATED,
                    SecurityLevel.UNAUTHENTICATICATED,
                    SecurityLevel.S0
            )
        } else {
            val isEncrypted = encryptedChecked.value ?: false
            if (isEncrypted) {
                listOf(
                        SecurityLevel.UNAUTHENTICATICATED,
                        SecurityLevel.S0
                )
            } else {
                emptyList()
            }
        }

        return securities.map { it.value }
    }

    private fun observeProvisioningEvents() {
        // Both subscriptions live as long as the view model. Broadcasts that arrive when no add
        // was requested are dropped, so unrelated provisioning events do not move the flow
        // forward.
        safeSubscribe(
                broadcasts.observeEventsFromService(ZwaveSmartStartProvisioningAdded::class.java), { provisioningAdded ->
            if (!addRequested) return@safeSubscribe
            setLoading(false)
            if (secureMode) {
                provisionedEvent.value = toDataHolderFromAdded(provisioningAdded)
            } else {
                devicesReadyEvent.value = createDevicesReadyData()
            }
        }, null)

        safeSubscribe(
                broadcasts.observeEventsFromService(ZwaveSmartStartProvisioningUpdated::class.java), { provisioningUpdated ->
            if (!addRequested) return@safeSubscribe
            setLoading(false)
            if (secureMode) {
                provisionedEvent.value = toDataHolderFromUpdated(provisioningUpdated)
            } else {
                devicesReadyEvent.value = createDevicesReadyData()
            }
        }, null)
    }

    /**
     * If deviceName is null this throws. Because it runs inside Single.fromCallable, the exception
     * reaches the error handler in addDevice instead of crashing the caller.
     */
    private fun buildAddDeviceRequest(): AddProvisioningUseCase.AddProvisioningArgs {
        return AddProvisioningUseCase.AddProvisioningArgs(
                dsk = data.dsk.toList(),
                deviceName = data.deviceName
                        ?: throw IllegalArgumentException("Device name can't be null"),
                roomId = data.roomId,
                securityModes = getSecurityModes()
        )
    }

    private fun addDevice() {
        // Storing the modes here lets toDataHolderFromUpdated reuse them, because that path takes
        // no modes from the broadcast.
        data = data.copy(securityModes = getSecurityModes())
        // Set before subscribing, so a broadcast that arrives even before the request completes is
        // still handled.
        addRequested = true

        // Loading is turned on when the request is subscribed to. It is cleared by a provisioning
        // broadcast or by the error handler, not by the success callback.
        val request = Single.fromCallable { buildAddDeviceRequest() }
                .flatMapCompletable { args -> addDeviceUseCase.addProvisioning(args) }
                .doOnSubscribe { setLoading(true) }

        // On failure the flag is reset, so later broadcasts are ignored again until the user
        // retries.
        safeSubscribe(request, { timber.log.Timber.e("Add device command sent.") }) { err ->
            addRequested = false
            setLoading(false)
            timber.log.Timber.e("Failed to add device: ${err.message}")
            showMessage(R.string.kUnexpectedErrorHappend)
        }
    }

    /**
     * Only the first provisioning entry is read. When the list is null, every field is null except
     * dsk, which falls back to the current data.dsk.
     */
    private fun toDataHolderFromAdded(provisioningAdded: ZwaveSmartStartProvisioningAdded): SmartStartDataHolder {
        val id = provisioningAdded.provisioning?.get(0)?._id

        val name = provisioningAdded.provisioning?.get(0)?.name

        val dsk = provisioningAdded.provisioning?.get(0)?.dsk?.toIntArray() ?: data.dsk

        val roomId = provisioningAdded.provisioning?.get(0)?.room

        val securityModes = provisioningAdded.provisioning?.get(0)?.securityModes

        return SmartStartDataHolder(
                dsk = dsk,
                deviceName = name,
                roomId = roomId,
                securityModes = securityModes,
                id = id
        )
    }

    private fun createDevicesReadyData(): DevicesReadyData {
        return DevicesReadyData(
                title = getAppString(R.string.ui8_smart_start_ready_title),
                description = getAppString(R.string.ui8_smart_start_ready_description)
        )
    }

    /**
     * Unlike the added variant, only id and room come from the broadcast. Name, dsk and security
     * modes come from the stored data, and a null name is replaced by the generic new-device
     * string.
     */
    private fun toDataHolderFromUpdated(provisioningUpdated: ZwaveSmartStartProvisioningUpdated): SmartStartDataHolder {
        val id = provisioningUpdated.provisioning?.get(0)?._id

        val name = data.deviceName ?: getAppString(R.string.ui8_smart_start_new_device)

        val dsk = data.dsk

        val roomId = provisioningUpdated.provisioning?.get(0)?.room

        val securityModes = data.securityModes

        return SmartStartDataHolder(
                dsk = dsk,
                deviceName = name,
                roomId = roomId,
                securityModes = securityModes,
                id = id
        )
    }

    fun setSmartStartData(data: SmartStartDataHolder) {
        this.data = data
        deviceName.value = data.deviceName
        // The formatted code is shown with a "DSK " prefix.
        dskText.value = "DSK ${data.getFormattedDskCode()}"
    }

    fun selectEncrypted() {
        encryptedChecked.value = true
        unencryptedChecked.value = false
    }

    fun selectUnencrypted() {
        unencryptedChecked.value = true
        encryptedChecked.value = false
    }

    fun updateDeviceInfo() {
        val name = data.deviceName ?: getAppString(com.homeautomation.signature.R.string.ui8_smart_start_new_device)
        val dsk = data.getFormattedDskCode()
        // The second field is always the fixed string "-".
        val info = DeviceInfoData(name, "-", dsk)

        deviceInfoEvent.value = info
    }

    /**
     * With secureMode set, the next provisioning broadcast emits provisionedEvent instead of
     * devicesReadyEvent.
     */
    fun startSecureAdd() {
        secureMode = true
        addDevice()
    }

    /**
     * With secureMode cleared, the next provisioning broadcast emits devicesReadyEvent. The
     * security modes still come from getSecurityModes.
     */
    fun startUnsecureAdd() {
        secureMode = false
        addDevice()
    }
}
