/*
 * Hosts the speech-to-text screen for one device. createIntent packs a device and a scene flag
 * into the launch intent. onCreate reads both back, sets the title from the flag and places a
 * SpeechToTextFragment built from the same values. The activity has no presenter of its own; the
 * fragment does the work.
 */
package com.prilenia.ui8.speechtotext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.homeautomation.signature.R
import com.prilenia.messaging.Presenter
import com.prilenia.ui8.base.BaseActivity
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice

@Suppress("DEPRECATION")
class SpeechToTextActivity : BaseActivity<Presenter>() {

  companion object Launcher {
    /**
     * The extras use the fragment's key constants, so the activity and the fragment read the same
     * names; fromSceneActivity defaults to false, which gives the send-command title.
     */
    fun createIntent(context: Context, device: HttpDevice?, fromSceneActivity: Boolean = false): Intent {
      val intent = android.content.Intent(context, SpeechToTextActivity::class.java)
      intent.putExtra(SpeechToTextFragment.DEVICE_KEY, device)
      intent.putExtra(SpeechToTextFragment.IS_FROM_SCENE_ACTIVITY_KEY, fromSceneActivity)
      return intent
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.single_frame_activity_ui8)

    // A missing intent takes the send-command title, the same as a false flag.
    intent?.let {
      if (it.getBooleanExtra(SpeechToTextFragment.IS_FROM_SCENE_ACTIVITY_KEY, false)) {
        setTitle(R.string.ui8_add_action_command)
      } else {
        setTitle(R.string.ui8_send_action_command)
      }
    } ?: run {
      setTitle(R.string.ui8_send_action_command)
    }

    val device = intent?.extras?.get(SpeechToTextFragment.DEVICE_KEY) as HttpDevice
    val isFromSceneActivity = intent.getBooleanExtra(SpeechToTextFragment.IS_FROM_SCENE_ACTIVITY_KEY, true)

    // The fragment is tagged so it can be found again by that tag.
    replaceFragment(SpeechToTextFragment.Factory.newInstance(isFromSceneActivity, device), SpeechToTextFragment.SPEECH_TO_TEXT_FRAGMENT_TAG)
  }

  override fun createPresenter(): Presenter? = null
}
