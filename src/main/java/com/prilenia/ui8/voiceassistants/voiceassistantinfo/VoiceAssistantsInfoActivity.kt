/*
 * Opens a single-frame screen hosting VoiceAssistantInfoFragment, and uses one boolean extra to
 * choose both the screen title and the mode the fragment is created with.
 */
package com.prilenia.ui8.voiceassistants.voiceassistantinfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.homeautomation.signature.R
import com.prilenia.messaging.Presenter
import com.prilenia.ui8.base.BaseActivity

class VoiceAssistantsInfoActivity : BaseActivity<Presenter>() {

    companion object {
        private const val HOW_TO_USE_KEY = "HOW_TO_USE_KEY"
        /**
         * Builds the launch intent, storing howToUse under HOW_TO_USE_KEY so that onCreate can
         * read it back twice.
         */
        fun createIntent(
            context: Context?,
            howToUse: Boolean
        ): Intent {
            val intent = Intent(context, VoiceAssistantsInfoActivity::class.java)
            intent.putExtra(HOW_TO_USE_KEY, howToUse)

            return intent
        }
    }

    /**
     * Returns null, so this screen runs without a presenter.
     */
    override fun createPresenter(): Presenter? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(
            this,
            R.layout.single_frame_activity_ui8
        )

        // A missing extra reads as false, which gives the device-info title, while howToUse=true
        // gives the about-voice-command title.
        val title = if (intent.getBooleanExtra(HOW_TO_USE_KEY, false)) {
            getString(R.string.ui8_about_voice_command)
        } else {
            getString(R.string.ui8_device_info)
        }
        setTitle(title)
        // The fragment gets the same flag, so its mode always matches the title chosen above.
        val fragment =
            VoiceAssistantInfoFragment.getInstance(intent.getBooleanExtra(HOW_TO_USE_KEY, false))
        replaceFragment(fragment, "VOICE_ASSISTANTS_INFO_FRAGMENT_TAG")
    }
}
