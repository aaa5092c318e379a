/*
 * Shows the voice-assistant list screen inside the menu drawer. It sets the title, supplies
 * VoiceAssistantsFragment as the content, and acts as its own info-button listener, so the info
 * button opens VoiceAssistantsInfoActivity with false as its flag.
 */
package com.prilenia.ui8.voiceassistants

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R
import com.prilenia.activities.MenuDrawerActivity
import com.prilenia.ui8.voiceassistants.voiceassistantinfo.VoiceAssistantsInfoActivity

class VoiceAssistantsActivity : MenuDrawerActivity(), MenuDrawerActivity.InfoButtonListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.ui8_voice_assistants)
    }

    override fun onInfoButtonClick(view: View) {
        startActivity(VoiceAssistantsInfoActivity.createIntent(this, false))
    }

    override fun createContentFragment(): Fragment = VoiceAssistantsFragment.Companion.newInstance()

    override fun getSelectedMenuIndex(): Int = 29

    /**
     * Returning this makes the drawer's info button call onInfoButtonClick above.
     */
    override fun getInfoListener(): MenuDrawerActivity.InfoButtonListener? = this
}
