/*
 * Drives the remove-voice-assistant screen. setDevice must be called first: it stores the id and
 * name, fills the observable labels, and picks the icon and redirect text. onRemoveClicked sends a
 * "remove" abstract command for the stored id. removed becomes true only when the response status
 * is 1, and actionDone becomes true after every response. postRedirect publishes the redirect text
 * that setDevice chose.
 */
package com.prilenia.ui8.voiceassistants.details

import android.app.Application
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.lordemex.data.service.mios.models.cloud.voi.Parameters
import com.lordemex.data.service.mios.models.cloud.voi.SendAbstractCommand
import com.lordemex.data.service.mios.models.cloud.voi.StatusSendAbstractCommand
import com.lordemex.domain.c.cloud.SendAbstractCommandUseCase

class RemoveVoiceAssistantViewModel(application: Application) : DoorbellViewModel(application) {

    val iconRes = ObservableInt()
    val removalTitle = ObservableField("")
    val removeButtonText = ObservableField("")
    val descriptionText = ObservableField("")

    val removed = MutableLiveData<Boolean>()
    val redirectUrl = MutableLiveData<String>()
    val actionDone = MutableLiveData<Boolean>()

    private var deviceId: String? = null
    private var deviceName = ""
    private var redirectUrlText:String? = null

    /**
     * Returns null when no device id was set, so sendRemoveCommand then sends nothing and sets no
     * LiveData.
     */
    private fun buildRemoveCommand(action: String): SendAbstractCommand? {
        deviceId?.let {
            return SendAbstractCommand(
                uuid = it,
                capability = "remove_command",
                command = "remove",
                parameters = Parameters(action, "abstract"),
                type = "command"
            )
        }
        return null
    }

    private fun sendRemoveCommand() {
        val command: SendAbstractCommand? = buildRemoveCommand("")
        command?.let { cmd ->
            SendAbstractCommandUseCase(cmd).execute()
                .onErrorReturn {
                    it.printStackTrace()
                    StatusSendAbstractCommand() // return empty response
                }
                .subscribe(
                    { response ->
                        response.status?.let {
                            if (it == 1) {
                                removed.setValue(true)
                            }
                        }
                        actionDone.value = true
                    },
                    { t ->
                        t.printStackTrace()
                    }
                )
        }
    }

    private fun updateLabels() {
        var title = getAppString(R.string.ui8_voice_assistant_removal)
        title = title.replace("_VOICE_ASSISTANT_", deviceName)
        removalTitle.set(title)

        var btnText = getAppString(R.string.ui8_remove_voice_assistant)
        btnText = btnText.replace("_VOICE_ASSISTANT_", deviceName)
        removeButtonText.set(btnText)

        var descText = getAppString(R.string.ui8_voice_assistant_button_description)
        // The description uses a different placeholder token from the title and button, but fills
        // it with the same device name.
        descText = descText.replace("_BUTTON_DESCRIPTION_", deviceName)
        descriptionText.set(descText)

        // Matching ignores case, so "Amazon Alexa" picks the Amazon branch; every other name,
        // including an empty one, gets the Google icon and redirect.
        val dName = deviceName.lowercase()
        if (dName.contains("amazon")) {
            redirectUrlText = getAppString(R.string.ui8_amazon_redirect)
            iconRes.set(R.drawable.amazon_alexa)
        } else {
            redirectUrlText = getAppString(R.string.ui8_google_redirect)
            iconRes.set(R.drawable.google_home)
        }
    }

    /**
     * The id may be null; labels are still built, but removal then does nothing.
     */
    fun setDevice(deviceId: String?, deviceName: String) {
        this.deviceId = deviceId
        this.deviceName = deviceName
        updateLabels()
    }

    fun markActionDone() {
        actionDone.value = true
    }

    fun onRemoveClicked() {
        sendRemoveCommand()
    }

    fun postRedirect() {
        // Publishes null if setDevice has not run yet, because redirectUrlText is only assigned in
        // updateLabels.
        redirectUrl.value = redirectUrlText
    }

}
