/*
 * Backs an authorization screen for a device whose states live under the HoneywellLyric1 service
 * id. updateDevice copies the device's AuthUrl, its AuthorizationCode and whether the URL is
 * usable into LiveData for the view. authorize sends the code back with SetDeviceAuthorizationCode
 * and reports success or failure through errorMessage and the loading flag. On success it also
 * fires a controller pairing reload. authorize reads whatever authorizationCode holds at call
 * time, either the value set by updateDevice or one written through the mutable getter.
 */
package com.prilenia.ui8.authorizecontrol

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.lordemex.domain.controller.requests.SetDeviceAuthorizationCode
import com.lordemex.domain.controllerPairing.ControllerPairingReloadRequest

class AuthorizeControlViewModel(application: Application) : DoorbellViewModel(application) {

    private val authUrl = MutableLiveData<String>()
    private val authorizationCode = MutableLiveData<String>()
    private val errorMessage = MutableLiveData<String>()
    private val authUrlAvailable = MutableLiveData<Boolean>()
    private val closeEvent = SingleLiveEvent<Boolean>()
    private val progressEvent = SingleLiveEvent<Boolean>()
    /**
     * Set only by updateDevice; authorize needs its idPK to send the code.
     */
    private var device: HttpDevice? = null

    fun updateDevice(device: HttpDevice?) {

        this.device = device


        // A missing device, service map or AuthUrl entry all give null here. setValue is used, so
        // updateDevice must run on the main thread.
        device?.states?.get("urn:micasaverde-com:serviceId:HoneywellLyric1").let { stateMap ->
            stateMap?.get("AuthUrl")
        }.let {
            authUrl.setValue(it?.value)
        }

        device?.states?.get("urn:micasaverde-com:serviceId:HoneywellLyric1").let { stateMap ->
            stateMap?.get("AuthorizationCode")?.value
        }.let {
            // The code is trimmed here and again before it is sent.
            authorizationCode.setValue(it?.trim())
        }

        device?.states?.get("urn:micasaverde-com:serviceId:HoneywellLyric1").let { stateMap ->
            stateMap?.get("AuthUrl")
        }.let {
            // True only when the AuthUrl entry exists and is non-blank; for "  " this is false
            // while authUrl still holds "  ".
            authUrlAvailable.setValue(it != null && !it.value.isNullOrBlank())
        }

    }

    fun getAuthorizationCode(): MutableLiveData<String> {
        return authorizationCode
    }

    fun getAuthUrl(): MutableLiveData<String> {
        return authUrl
    }

    fun getErrorMessage(): MutableLiveData<String> {
        return errorMessage
    }

    fun getCloseEvent(): SingleLiveEvent<Boolean> {
        return closeEvent
    }

    fun emitClose() {
        closeEvent.postValue(true)
    }

    fun getAuthUrlAvailable(): MutableLiveData<Boolean> {
        return authUrlAvailable
    }

    fun getProgressEvent(): SingleLiveEvent<Boolean> {
        return progressEvent
    }

    fun authorize() {
        // A null or empty code posts the error text and sends nothing.
        if (authorizationCode.getValue().isNullOrEmpty()) {
            this.errorMessage.postValue(getAppString(R.string.ui7_authorization_code_error))
        } else {
            this.progressEvent.postValue(true)
            setLoading(true)
            // The code is sent under the same service id that updateDevice reads the states from.
            device?.idPK?.let { id ->
                SetDeviceAuthorizationCode(id, authorizationCode.getValue().toString().trim(), "urn:micasaverde-com:serviceId:HoneywellLyric1").execute()?.let { observableString ->
                    observableString.doOnError {
                        onAuthorizationFailed()
                    }?.subscribe({
                        // The success text goes out through errorMessage, the same LiveData used
                        // for errors.
                        getErrorMessage().postValue(getAppString(R.string.ui7_authorization_granted))
                        requestSync()
                        setLoading(false)
                    }, {
                        onAuthorizationFailed()
                    })
                }
            }
        }
    }

    /**
     * onErrorReturn turns a failure into its message, so this subscribe() with no handlers
     * receives an item instead of an error. The result is ignored.
     */
    private fun requestSync() {
        ControllerPairingReloadRequest().execute()
                .onErrorReturn { it.message }
                .subscribe()
    }

    /**
     * Clears the loading flag and posts the failure text for authorize's error handling.
     */
    private fun onAuthorizationFailed() {
        setLoading(false)
        this.errorMessage.postValue(getAppString(R.string.ui7_authorization_failed))
    }

}
