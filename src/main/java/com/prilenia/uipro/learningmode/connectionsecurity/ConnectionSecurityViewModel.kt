/*
 * Holds the state of the connection security screen and talks to the wizard through
 * WizardInteractor. startInclusion sends a list of authentication modes, and its answer comes back
 * through the event callback registered in init: a device-specific key request clears loading and
 * posts the key as a modes event, while an inclusion error clears loading and shows a message.
 * Because customModesEnabled starts as true, startInclusion forwards by default the modes stored
 * by setModes.
 */
package com.prilenia.uipro.learningmode.connectionsecurity

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.ui8.adddevice.security.SecurityLevel
import com.prilenia.ui.wifi.connection.WizardInteractor
import com.prilenia.ui8.common.mvvm.arch.viewmodel.ToolbarHost
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.models.devices.DeviceProtocol

class ConnectionSecurityViewModel(
        application: Application,
        private val wizardInteractor: WizardInteractor) : DoorbellViewModel(application), ToolbarHost {
    private val dialogVisibility: MutableLiveData<Boolean>
    private val customModesEnabled: MutableLiveData<Boolean>
    private val modesEvent = SingleLiveEvent<Array<String>>()
    private val buttonText = MutableLiveData<String>()
    /**
     * Stays false until beginLearning. stopInclusion sets it back to false, and each change
     * recomputes the button text.
     */
    private val inclusionStarted = MutableLiveData(false)
    private val titleText = MutableLiveData<CharSequence>(getAppString(R.string.ui8_connection_security))
    private val sendEnabled = MutableLiveData(true)
    private var modes: Array<String>? = null
    override fun getTitle(): MutableLiveData<CharSequence> {
        return titleText
    }

    private fun setIncludeMode(enable: Boolean) {
        inclusionStarted.setValue(enable)
        updateButtonText()
    }

    override fun getEnabled(): MutableLiveData<Boolean> {
        return sendEnabled
    }

    val dialogVisible: LiveData<Boolean>
        get() = dialogVisibility

    val getButtonText: MutableLiveData<String>
        get() = buttonText

    fun setModes(modes: Array<String>?) {
        this.modes = modes
    }

    val getModesEvent: SingleLiveEvent<Array<String>>
        get() = modesEvent

    //when set to true, ignore s0 and include mode. Just open qr
    fun getCustomModesEnabled(): MutableLiveData<Boolean> = customModesEnabled

    fun stopInclusion() {
        setIncludeMode(false)
    }

    fun onActionClick() {
        startInclusion()
    }

    fun beginLearning() {
        setIncludeMode(true)
    }

    fun startInclusion() {
        setLoading(true)

        // Example: with custom modes on and modes ["a","b"] stored, the wizard gets a copy of
        // ["a","b"], and with null stored it gets an empty array. With custom modes off, it gets
        // [S0, UNAUTHENTICATICATED] before inclusion has started and an empty array after.
        val modes: Array<String> = if (customModesEnabled.value == true) {
            this.modes?.toList()?.toTypedArray() ?: arrayOf()
        } else {
            val list =
                    if (inclusionStarted.value == false) {
                        mutableListOf(SecurityLevel.S0.value, SecurityLevel.UNAUTHENTICATICATED.value)
                    } else mutableListOf()
            list.toTypedArray()
        }

        // The success handler is null, so loading stays on until a wizard event clears it. Only an
        // error here turns it off.
        safeSubscribe(wizardInteractor.selectAuthenticationMode(modes), null) { obj: Throwable ->
            obj.printStackTrace()
            setLoading(false)
        }
    }

    fun setDialogVisible(visible: Boolean) {
        // postValue lets this be called from any thread. The value reaches observers later on the
        // main thread, and quick successive posts can collapse into the last one.
        dialogVisibility.postValue(visible)
    }

    override fun attachView(v: View) {
        setDialogVisible(true)
    }

    fun updateButtonText() {
        // A null flag does not equal false, so the label stays "scan QR code" until custom modes
        // are explicitly off and inclusion has started.
        if (customModesEnabled.value == false && inclusionStarted.value == true) {
            buttonText.postValue(getAppString(R.string.kContinue))
        } else {
            buttonText.postValue(getAppString(R.string.ui8_scan_qr_code))
        }
    }

    fun resetZWave() {
        safeSubscribe(wizardInteractor.stopInclude(DeviceProtocol.Z_Wave), null) { throwable: Throwable -> throwable.printStackTrace() }
    }

    init {
        dialogVisibility = MutableLiveData()
        customModesEnabled = MutableLiveData()
        // postValue leaves the value null until the main thread runs. A startInclusion call before
        // then takes the non-custom branch.
        customModesEnabled.postValue(true)
        wizardInteractor.onWizardEvent { wizardEvent ->
            when (wizardEvent.event) {
                "s2_request_device_specific_key" -> {
                    setLoading(false)
                    // The key array becomes the modes event that the activity turns into a QR
                    // scanner launch. Events other than these two are ignored.
                    getModesEvent.postValue(wizardEvent.key)
                }
                "include_finished_error" -> {
                    setLoading(false)
                    showMessage(R.string.ui7_error_setting_controller_include_mode)
                }
            }
        }
    }
}
