package com.prilenia.ui8.voiceassistants.voiceassistantinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.homeautomation.signature.R

/**
 * Explains either how voice commands are used or which devices the voice assistants see, as
 * chosen by the howToUse flag it was built with.
 */
class VoiceAssistantInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.voice_assistant_info_fragment, container, false)
        val howToUse = arguments?.getBoolean(HOW_TO_USE_KEY, false) ?: false
        view.findViewById<TextView>(R.id.infoText)!!.setText(
            if (howToUse) R.string.ui8_voice_command_how_to_use else R.string.ui8_voice_assistant_devices_info
        )
        return view
    }

    companion object {
        private const val HOW_TO_USE_KEY = "HOW_TO_USE_KEY"

        @JvmStatic
        fun getInstance(howToUse: Boolean): VoiceAssistantInfoFragment {
            return VoiceAssistantInfoFragment().apply {
                arguments = Bundle().apply { putBoolean(HOW_TO_USE_KEY, howToUse) }
            }
        }
    }
}
