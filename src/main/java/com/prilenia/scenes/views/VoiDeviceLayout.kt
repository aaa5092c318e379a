/*
 * Lets the user type or dictate a text command for one bound device and send it to the cloud.
 * setupValues binds a DeviceComponentManager once and fills the text field from its first stored
 * action. onFinishInflate wires the send button, the microphone and a throttled text watcher.
 * Typing and speech results both flow through setText, which rewrites the component's single
 * action with the current text. The send listener also builds a SendAbstractCommand and shows the
 * reply in a toast. Recognizer callbacks swap the microphone icon and report errors, and detaching
 * clears every subscription and drops the recognizer.
 */
package com.prilenia.scenes.views

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.SpeechRecognizer
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.prilenia.R
import com.prilenia.devices.components.DeviceComponentManager
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.ui8.extensions.RxSubscribeKt.clearWith
import com.prilenia.ui8.utils.speech.VoiceRecognizer
import com.lordemex.data.ezlo.hub.nma.models.response.json_adapter.HubScenesFieldAdapter
import com.lordemex.data.service.mios.models.cloud.voi.Parameters
import com.lordemex.data.service.mios.models.cloud.voi.SendAbstractCommand
import com.lordemex.data.service.mios.models.cloud.voi.StatusSendAbstractCommand
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam
import com.lordemex.domain.c.cloud.SendAbstractCommandUseCase as SendAbstractCommandVOIUseCase
import io.reactivex.disposables.CompositeDisposable
import com.jakewharton.rxbinding3.widget.textChanges
import java.util.concurrent.TimeUnit

class VoiDeviceLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr), RecognitionListener {

    private var speechPermissionHelper: VoiceRecognizer? = null
    private var deviceTypeComponent: DeviceComponentManager? = null

    /**
     * Holds the send-request and text-watcher subscriptions. Detaching calls clear rather than
     * dispose, so later sends can still add to it.
     */
    private val disposables = CompositeDisposable()

    private val sendClickListener = OnClickListener {
        val speechEditText = findViewById<EditText>(R.id.speechEditText)!!
        val text = speechEditText.text.toString()
        setText(text)
        val commandValue = StringBuilder("")

        // a trailing period is not sent with the command
        if ((text.length > 2) && (text.substring(text.length - 1) == ".")) {
            commandValue.append(text.substring(0, text.length - 1))
        } else {
            commandValue.append(text)
        }

        SendAbstractCommandVOIUseCase(createCommand(commandValue.toString()))
            .execute()
            .onErrorReturn {
                it.message?.let { message -> showToastMessage(message) }
                StatusSendAbstractCommand()
            }
            .subscribe(::handleResponse) { it.printStackTrace() }
            .let { clearWith(it, disposables) }
        DeviceViewHelper.hideSoftKeyboard(findViewById<EditText>(R.id.speechEditText))
        // This toast does not depend on the request's outcome.
        showToastResIdMessage(R.string.ui8_command_sent)
    }

    private fun createCommand(command: String): SendAbstractCommand {
        // With no bound component, both the id and the return variable fall back to empty strings.
        // The return variable is read from the device state at voi_control, then return.
        val deviceId = deviceTypeComponent?.device?.device?.idPK ?: ""
        val variableName =
            deviceTypeComponent?.device?.device?.states?.get("voi_control")?.get("return")?.value ?: ""
        val parameters = Parameters(command)
        return SendAbstractCommand(uuid = deviceId, returnValue = variableName, capability = "text_command", command = "send", parameters = parameters)
    }

    private fun showToastMessage(response: String) {
        showToastText(response)
    }

    private fun handleResponse(status: StatusSendAbstractCommand) {
        // A toast appears only when every step of the nested response chain is non-null.
        status.capabilities?.textCommand?.variables?.text?.let {
            showToastMessage(it)
        }
    }

    private val microphoneClickListener = OnClickListener { toggleListening() }

    private fun setupListeners() {
        findViewById<Button>(R.id.testButton)!!.setOnClickListener(sendClickListener)
        findViewById<ImageView>(R.id.microphoneImageView)!!.setOnClickListener(microphoneClickListener)
        val speechEditText = findViewById<EditText>(R.id.speechEditText)!!
        // throttleLast passes on only the last text of each 500 ms window, so fast typing rewrites
        // the stored action at most twice a second.
        speechEditText.textChanges()
                .throttleLast(500, TimeUnit.MILLISECONDS)
                .subscribe { text -> setText(text.toString()) }
                .let { clearWith(it, disposables) }
    }

    private fun loadExistingValue() {
        val existValue = findViewById<EditText>(R.id.speechEditText)!!
        // Reads the value of the first argument of the first stored action, or an empty string
        // when any step is missing.
        val textArgument = deviceTypeComponent?.actions?.values?.firstOrNull()?.arguments?.firstOrNull()?.value ?: ""
        existValue.setText(textArgument)
    }

    private fun initSpeechPermissionHelper() {
        // The cast throws ClassCastException unless the view was inflated with an Activity
        // context. The view itself is passed as the RecognitionListener.
        val activity = context as Activity
        speechPermissionHelper =
                VoiceRecognizer(activity, this, 105)
    }

    private fun showToastResIdMessage(resourceId: Int) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

    private fun showToastText(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).apply {
            show()
        }
    }

    private fun toggleListening() {
        // The recognizer is null before setupValues and after detaching, so it is built on demand
        // here.
        if (speechPermissionHelper == null) {
            initSpeechPermissionHelper()
        }
        speechPermissionHelper?.startListening()
        showToastResIdMessage(R.string.ui8_listening)
    }

    private fun setText(valueCommand: String) {
        val actionParams = ArrayList<ActionParam>()
        actionParams.add(
            ActionParam(
                HubScenesFieldAdapter.TEXT, valueCommand
            )
        )
        val httpActionData: HttpActionData = HttpActionData()
        val actions = deviceTypeComponent?.actions
        // Only the first stored action is consulted, and its action and service carry into the
        // replacement. With no stored action, both become empty strings.
        val action: HttpActionData? = actions?.entries?.takeIf { it.isNotEmpty() }?.firstOrNull()?.value
        httpActionData.arguments = actionParams
        httpActionData.deviceId = deviceTypeComponent?.device?.device?.idPK ?: ""
        httpActionData.action = action?.action ?: ""
        httpActionData.service = action?.service ?: ""
        // With no bound component this safe call does nothing, so text changes before setupValues
        // are not stored.
        deviceTypeComponent?.replaceActions(httpActionData)
    }

    private fun setVoiText(results: Bundle?) {
        val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
        matches?.let { voiceRecognitionStrings ->
            val speechTextField: EditText =
                    findViewById<EditText>(R.id.speechEditText)!!
            // When the field already has text, a recognized phrase is appended after a space:
            // "lights" plus the match "off" becomes "lights off". Only the first match is used.
            if (speechTextField.text.isNotEmpty()) speechTextField.setText(
                String.format(
                    "%s %s",
                    speechTextField.text.toString(),
                    voiceRecognitionStrings[0].toString()
                )
            )
            else speechTextField.setText(voiceRecognitionStrings[0].toString())
            setText(speechTextField.text.toString())
            // Moves the cursor to the end, after the appended words.
            speechTextField.setSelection(speechTextField.text.length)
        }
    }

    fun setupValues(deviceTypeComponent: DeviceComponentManager) {
        // Only the first bound component is kept, and later calls change nothing, even with
        // another component.
        if (this.deviceTypeComponent == null) {
            initSpeechPermissionHelper()
            this.deviceTypeComponent = deviceTypeComponent
            loadExistingValue()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposables.clear()
        // toggleListening makes a new recognizer if the view is used again.
        speechPermissionHelper?.destroy()
        speechPermissionHelper = null
    }

    override fun onReadyForSpeech(params: Bundle?) {
        // Shows the recording icon while the recognizer waits for speech. onEndOfSpeech and
        // onError restore the default icon.
        findViewById<ImageView>(R.id.microphoneImageView)?.apply {
            this@apply.setImageResource(R.drawable.icon_mic_recording)
        }
    }

    override fun onResults(results: Bundle?) = setVoiText(results)

    override fun onBeginningOfSpeech() {}
    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {
        findViewById<ImageView>(R.id.microphoneImageView)?.apply {
            this@apply.setImageResource(R.drawable.camera_mic_default)
        }
        showToastResIdMessage(R.string.ui8_finished_listening)
    }

    override fun onError(error: Int) {
        findViewById<ImageView>(R.id.microphoneImageView)?.apply {
            this@apply.setImageResource(R.drawable.camera_mic_default)
        }
        // Audio, client, network timeout and server errors share one failure message. Codes not
        // listed fall through to the generic didn't-understand message.
        val messageId = when (error) {
            SpeechRecognizer.ERROR_AUDIO -> R.string.ui8_speech_recognition_failed
            SpeechRecognizer.ERROR_CLIENT ->
                R.string.ui8_speech_recognition_failed
            SpeechRecognizer.ERROR_NETWORK -> R.string.ui8_network_error
            SpeechRecognizer.ERROR_NO_MATCH -> R.string.ui8_no_match_please_try_again
            SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> R.string.ui8_speech_recognition_failed
            SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> R.string.ui8_insufficient_permissions
            SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> R.string.ui8_recognition_service_busy
            SpeechRecognizer.ERROR_SERVER -> R.string.ui8_speech_recognition_failed
            SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> R.string.ui8_no_speech_input
            else -> R.string.ui8_didnt_understand_please_try_again
        }
        showToastResIdMessage(messageId)
    }

    override fun onEvent(eventType: Int, params: Bundle?) {}
    override fun onFinishInflate() {
        // Listeners are set only after inflation, because the child views found by id exist only
        // then. A missing id makes the !! throw.
        super.onFinishInflate()
        setupListeners()
    }
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onRmsChanged(rmsdB: Float) {}
}
