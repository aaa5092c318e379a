/*
 * Runs a chat screen for voice or typed commands, optionally tied to a device passed as a
 * parcelable extra. VoiChatViewModel holds the chat state. onCreate binds the view model to the
 * layout, then initViews sets up the list, the text field and a VoiceRecognizer that shares the
 * view model and request code 105. observeViewModel then connects LiveData to the adapter, the
 * waveform, toasts and the recognizer. A permission result for code 105 starts listening, and the
 * recognizer is destroyed together with the activity.
 */
package com.prilenia.ui8.voichat

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.homeautomation.signature.R
import com.prilenia.activities.BaseToolbarActivity
import com.prilenia.databinding.VoiceChatBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.ui8.utils.permission.PermissionFlowManager
import com.prilenia.ui8.utils.speech.VoiceRecognizer
import com.prilenia.view.extensions.setOnRightDrawableClickListener
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice

class VoiChatActivity : BaseToolbarActivity(),
    ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Created through VoiChatViewModelFactory and scoped to this activity.
     */
    private val viewModel: VoiChatViewModel by viewModels() { VoiChatViewModelFactory() }

    private lateinit var binding: VoiceChatBinding
    private lateinit var voiChatAdapter: VoiChatAdapter
    /**
     * Set in initViews and released in onDestroy.
     */
    private var speechHelper: VoiceRecognizer? = null

    private fun observeViewModel() {
        viewModel.chatItems.observe(this, Observer {
            // After submitList, notifyDataSetChanged forces a full rebind. The list then scrolls
            // to the last item (for example, position 4 when there are 5 items), and an empty list
            // skips scrolling.
            voiChatAdapter.submitList(it);
            voiChatAdapter.notifyDataSetChanged()
            if (it.size > 0) {
                binding.voiChatRV.smoothScrollToPosition(it.size - 1)
            }
        })

        // These two observers call the recognizer on every emission, whatever value is emitted:
        // pendingStop starts listening and listeningStarted cancels it.
        viewModel.pendingStop.observe(this, Observer {
            speechHelper?.startListening()
        })

        viewModel.listeningStarted.observe(this, Observer {
            speechHelper?.cancel()
        })

        viewModel.toastMessage.observe(this, Observer {
            showToastMessage(it)
        })

        // The waveform plays while recognizing is true and stops when it is false.
        viewModel.recognizing.observe(this, Observer {
            if (it) {
                binding.waveForm.play()
            } else {
                binding.waveForm.stop()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupChatViews() {
        voiChatAdapter = VoiChatAdapter(this.viewModel.diffCallback)
        binding.voiChatRV.adapter = voiChatAdapter

        // Tapping the field's right drawable clears the input through the view model.
        binding.chatET.setOnRightDrawableClickListener { viewModel.clearInput() }
        binding.chatET.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // After a recognition result, the cursor moves to the end of the new text. The
                // flag is then reset, so later edits leave the cursor where it is.
                if (viewModel.resultReceived.value == true && editable != null) {
                    binding.chatET.setSelection(editable.length)
                }
                // The text colour is recomputed on every edit, including edits that come from
                // recognition.
                viewModel.updateTextColor(editable)
                viewModel.setResultReceived(false)
            }
        })

        binding.waveForm.reset()
        // Touching the list hides the keyboard, and returning false leaves the touch unconsumed so
        // the list can still scroll.
        binding.voiChatRV.setOnTouchListener { view, _ ->
            DeviceViewHelper.hideSoftKeyboard(view)
            return@setOnTouchListener false
        }
    }

    @SuppressLint("StringFormatMatches")
    override fun initViews() {
        super.initViews()
        setupChatViews()
        // 105 is the request code matched in onRequestPermissionsResult.
        speechHelper = VoiceRecognizer(this, viewModel, 105)
        val device = intent.getParcelableExtra<HttpDevice>("DEVICE_KEY")
        viewModel.setDevice(device)
        // A device with a name gives the chat-with title formatted with that name; a null device
        // or a null name falls back to the voice-command title.
        val title = if (device?.name != null) {
            getString(R.string.ui8_chat_with, device.name)
        } else {
            getString(R.string.ui8_voice_command_title)
        }
        setTitle(title);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_voi_chat)
        binding.lifecycleOwner = this
        binding.setChat(viewModel)
        initViews()
        observeViewModel()
    }

    override fun onDestroy() {
        // The recognizer holds a service connection and this activity until it is destroyed.
        speechHelper?.destroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 105 is handled. If every permission is granted, listening starts with
        // a toast; otherwise the microphone-permission message is shown.
        if (requestCode == 105) {
            if (PermissionFlowManager.allGranted(grantResults)) {
                speechHelper?.startListening()
                showToastMessage(R.string.ui8_listening)
            } else {
                showToastMessage(R.string.ui8_permission_to_access_microphone)
            }
        }
    }

    companion object {
        /**
         * Lets Java callers use VoiChatActivity.createIntent directly; the device may be null.
         */
        @JvmStatic
        fun createIntent(context: Context?, device: HttpDevice?) =
            Intent(context, VoiChatActivity::class.java).apply {
                putExtra("DEVICE_KEY", device)
            }
    }
}
