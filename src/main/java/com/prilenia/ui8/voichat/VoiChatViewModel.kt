package com.prilenia.ui8.voichat

import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.text.Editable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.homeautomation.signature.R
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.lordemex.data.service.mios.models.cloud.voi.Parameters
import com.lordemex.data.service.mios.models.cloud.voi.SendAbstractCommand
import com.lordemex.data.service.mios.models.cloud.voi.StatusSendAbstractCommand
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice
import com.lordemex.domain.c.cloud.SendAbstractCommandUseCase
import io.reactivex.disposables.CompositeDisposable

/**
 * A chat with a voice-controlled device: typed or spoken text goes to the device as a text_command,
 * and the device's reply is added below it.
 */
class VoiChatViewModel : ViewModel(), RecognitionListener {

    val chatItems = MutableLiveData<List<VoiChatItem<*>>>(emptyList())

    /** Fires when the recognizer should start listening. */
    val pendingStop = SingleLiveEvent<Unit>()

    /** Fires when the running recognition should be cancelled. */
    val listeningStarted = SingleLiveEvent<Unit>()

    val toastMessage = SingleLiveEvent<Int>()
    val recognizing = MutableLiveData(false)

    /** True from a recognition result until the input has been updated with it. */
    val resultReceived = MutableLiveData(false)

    /** The text of the input field, read when sending and written by recognition results. */
    val inputText = ObservableField("")
    val inputTextColor = ObservableInt(R.color.text_dark_color)

    val diffCallback: DiffUtil.ItemCallback<VoiChatItem<*>> = object : DiffUtil.ItemCallback<VoiChatItem<*>>() {
        override fun areItemsTheSame(oldItem: VoiChatItem<*>, newItem: VoiChatItem<*>) = oldItem === newItem

        override fun areContentsTheSame(oldItem: VoiChatItem<*>, newItem: VoiChatItem<*>) = oldItem == newItem
    }

    private var device: HttpDevice? = null
    private val disposables = CompositeDisposable()

    fun setDevice(device: HttpDevice?) {
        this.device = device
    }

    fun setResultReceived(received: Boolean) {
        resultReceived.value = received
    }

    fun clearInput() {
        inputText.set("")
    }

    /**
     * Keeps inputText in step with the field; recognized text is shown in the accent colour until
     * the user edits it.
     */
    fun updateTextColor(editable: Editable?) {
        val text = editable?.toString() ?: ""
        if (text != inputText.get()) {
            inputText.set(text)
        }
        inputTextColor.set(if (resultReceived.value == true) R.color.blue else R.color.text_dark_color)
    }

    fun onMicClick() {
        if (recognizing.value == true) {
            listeningStarted.value = Unit
            recognizing.value = false
        } else {
            pendingStop.value = Unit
        }
    }

    /**
     * Sends the input as a text command; blank input is not sent.
     */
    fun sendInput() {
        val text = inputText.get()?.trim() ?: ""
        if (text.isEmpty()) {
            return
        }
        val target = device
        if (target == null) {
            toastMessage.value = R.string.kUnexpectedErrorHappend
            return
        }
        addItem(VoiChatItem(VoiChatItem.OUTBOX, VoiChatViewData(text)))
        inputText.set("")
        disposables.add(SendAbstractCommandUseCase(buildSendCommand(target, text)).execute().subscribe({ response ->
            replyText(response)?.let { addItem(VoiChatItem(VoiChatItem.INBOX, VoiChatViewData(it))) }
        }, { error ->
            timber.log.Timber.e("Voice command failed: ${error.message}")
            toastMessage.postValue(R.string.kUnexpectedErrorHappend)
        }))
    }

    private fun buildSendCommand(device: HttpDevice, text: String): SendAbstractCommand {
        // The voi_control/return state value goes in as the return field, "" when absent.
        val state = device.states?.get("voi_control")?.get("return")
        return SendAbstractCommand(device.idPK, state?.value ?: "", "text_command", "send", Parameters(text, ""), "")
    }

    private fun replyText(response: StatusSendAbstractCommand): String? =
        response.capabilities?.textCommand?.variables?.text

    private var items: List<VoiChatItem<*>> = emptyList()

    @Synchronized
    private fun addItem(item: VoiChatItem<*>) {
        items = items + item
        chatItems.postValue(items)
    }

    override fun onReadyForSpeech(params: Bundle?) {
        recognizing.postValue(true)
    }

    override fun onBeginningOfSpeech() {
    }

    override fun onRmsChanged(rmsdB: Float) {
    }

    override fun onBufferReceived(buffer: ByteArray?) {
    }

    override fun onEndOfSpeech() {
        recognizing.postValue(false)
    }

    override fun onError(error: Int) {
        recognizing.postValue(false)
        toastMessage.postValue(
            when (error) {
                SpeechRecognizer.ERROR_NETWORK -> R.string.ui8_network_error
                SpeechRecognizer.ERROR_NO_MATCH -> R.string.ui8_no_match_please_try_again
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> R.string.ui8_insufficient_permissions
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> R.string.ui8_recognition_service_busy
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> R.string.ui8_no_speech_input
                else -> R.string.ui8_speech_recognition_failed
            }
        )
    }

    /**
     * The first match fills the input; the user sends it.
     */
    override fun onResults(results: Bundle?) {
        recognizing.postValue(false)
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        if (!matches.isNullOrEmpty()) {
            resultReceived.postValue(true)
            inputText.set(matches[0])
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
    }

    override fun onEvent(eventType: Int, params: Bundle?) {
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}

/**
 * Builds the [VoiChatViewModel] for [VoiChatActivity].
 */
class VoiChatViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VoiChatViewModel() as T
}
