/*
 * Shows the command screen for one device and fills a bound view model with recognized speech. The
 * presenter is built from the device in the arguments and drives the view through the
 * SpeechToTextView callbacks: it appends text, changes the mic icon and shows a dialog with the
 * device name and command. onViewCreated creates a VoiceRecognizer with the presenter and request
 * code 105, and onDestroyView destroys it. The recognizer starts when the presenter asks, or when
 * the permission result for code 105 comes back granted.
 */
package com.prilenia.ui8.speechtotext

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import com.homeautomation.signature.R
import com.prilenia.BR
import com.prilenia.support.MessageDisplay
import com.prilenia.messaging.BasePresenterFragment
import com.prilenia.util.FragmentUtils
import com.prilenia.databinding.SpeechToTextBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.ui8.utils.permission.PermissionFlowManager
import com.prilenia.ui8.utils.speech.VoiceRecognizer
import com.prilenia.ui8.voiceassistants.voiceassistantinfo.VoiceAssistantsInfoActivity
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice

class SpeechToTextFragment : BasePresenterFragment<SpeechToTextPresenter>(), SpeechToTextView,
  ActivityCompat.OnRequestPermissionsResultCallback {

  private val viewModel = SpeechViewModel()
  private lateinit var binding: SpeechToTextBinding
  private var permissionRequester: VoiceRecognizer? = null
  private var deviceName: String = ""

  private fun openVoiceAssistantsInfo() {
    startActivity(VoiceAssistantsInfoActivity.createIntent(context, true))
  }

  private fun showCommandDialog(command: String) {
    // For a device named Lamp and the command "turn on", the dialog reads "Lamp : turn on".
    val commandString = deviceName + " : " + command
    MessageDisplay.Builder(context)
      .apply {
        setStyle(MessageDisplay.Style.DIALOG)
        setMessage(commandString)
        setNeutralTextRes(R.string.ui7_controls_ok)
        setCancelable(true)
      }
      .show<Any?>()
  }

  companion object Factory {
    const val DEVICE_KEY = "DEVICE_KEY"
    const val IS_FROM_SCENE_ACTIVITY_KEY = "IS_FROM_SCENE_ACTIVITY_KEY"
    const val SPEECH_TO_TEXT_FRAGMENT_TAG = "SPEECH_TO_TEXT_FRAGMENT_TAG"

    /**
     * The argument keys match the activity's extras; the device goes in as a Parcelable, and
     * createPresenter reads it back.
     */
    fun newInstance(
      fromSceneActivity: Boolean,
      device : HttpDevice
    ): SpeechToTextFragment {
      val fragment = SpeechToTextFragment()
      val args = Bundle()

      args.putBoolean(IS_FROM_SCENE_ACTIVITY_KEY, fromSceneActivity)
      args.putParcelable(DEVICE_KEY, device)
      fragment.arguments = args
      return fragment
    }
  }

  override fun showText(valueCommand: String) {
    showCommandDialog(valueCommand)
  }

  override fun createPresenter(): SpeechToTextPresenter {
    val device = arguments?.get(DEVICE_KEY) as HttpDevice
    // The name is kept so that showCommandDialog can prefix each command without holding the
    // device.
    deviceName = device.name

    return SpeechToTextPresenterImpl(this, device)
  }

  override fun setRecognizedText(valueCommand: String) {
    // Each result is appended to the current field text with one space between them: "turn on"
    // followed by "lights" gives "turn on lights". A null or empty field gets no leading space.
    val oldText = StringBuilder(viewModel.text.get() ?: "")
    if (oldText.isNotEmpty()) {
      oldText.append(" ")
    }
    viewModel.text.set(oldText.append(valueCommand).toString())
  }

  override fun setMicIcon(icon: Int) {
    viewModel.micIcon.set(icon)
  }

  override fun showListening() {
    // This uses binding, so it needs the view to be inflated already.
    DeviceViewHelper.hideSoftKeyboard(binding.messageInput)
    showToastMessage(R.string.ui8_command_sent)
  }

  override fun startListening() {
    // This does nothing if no recognizer was made, as when the fragment had no activity.
    permissionRequester?.startListening()
  }

  fun initPermissionRequester() {
    // 105 is the request code used for the microphone permission
    permissionRequester = activity?.run {
      // The presenter is passed as the recognizer's callback target, so recognized speech goes to
      // it.
      VoiceRecognizer(this, presenter as SpeechToTextPresenter, 105)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater.inflate(R.menu.menu_info_button, menu)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentUtils.inflateBinding<SpeechToTextBinding>(inflater, R.layout.fragment_speech_to_text, container, BR.viewModel, viewModel)

    binding.setViewModel(viewModel)
    // The presenter is bound as the layout's handler, so taps and input go straight to it.
    binding.setHandler(presenter)
    // With a lifecycle owner set, bound observables refresh the layout only while this fragment's
    // lifecycle allows it.
    binding.lifecycleOwner = this

    // Without this, onCreateOptionsMenu is not called and the info button does not appear.
    setHasOptionsMenu(true)

    return binding.root
  }

  override fun onOptionsItemSelected(item: MenuItem) =
    when (item.itemId) {
      R.id.menuInfoButton -> {
        openVoiceAssistantsInfo()
        true
      }
      else -> super.onOptionsItemSelected(item)
    }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    when (requestCode) {
      // Only the microphone request code is handled. A denial shows an explanation; a grant starts
      // listening at once and says so.
      105 ->
        if (!PermissionFlowManager.allGranted(grantResults)) {
          showToastMessage(R.string.ui8_permission_to_access_microphone)
        } else {
          permissionRequester?.startListening()
          showToastMessage(R.string.ui8_listening)
        }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initPermissionRequester()
  }

  override fun onDestroyView() {
    // onViewCreated makes a new recognizer for the next view.
    permissionRequester?.destroy()
    super.onDestroyView()
  }
}
