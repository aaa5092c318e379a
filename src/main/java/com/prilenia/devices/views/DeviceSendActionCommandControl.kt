/*
 * Sets a label and opens a voice screen for a video device when tapped. The host activity decides
 * both: inside AdvanceSettingsDeviceActivity the label names the device's description and the tap
 * opens VoiChatActivity, elsewhere a generic label opens SpeechToTextActivity. Each launch plays a
 * left-to-right transition.
 */
package com.prilenia.devices.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.devices.activities.AdvanceSettingsDeviceActivity
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.ui8.speechtotext.SpeechToTextActivity
import com.prilenia.ui8.voichat.VoiChatActivity
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class DeviceSendActionCommandControl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @SuppressLint("StringFormatMatches", "CheckResult")
    fun setupValues(component: VideoDeviceInfo) {
        if (context is AdvanceSettingsDeviceActivity) {
            findViewById<TextView>(R.id.actionCommandControl)!!.text =
                    context.getString(R.string.ui8_chat_with, component.description)
        } else {
            findViewById<TextView>(R.id.actionCommandControl)!!.text =
                    context.getString(R.string.ui8_send_action_command)
        }

        // throttleFirst passes the first click and drops others for two seconds, so a double tap
        // opens one screen; e.g. taps at 0 s, 1 s and 2.5 s launch twice.
        findViewById<DeviceSendActionCommandControl>(R.id.deviceSendActionCommandControl)!!.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    if (context is AdvanceSettingsDeviceActivity) {
                        context.startActivity(VoiChatActivity.createIntent(context, component.device?.device))
                    } else {
                        context.startActivity(SpeechToTextActivity.Launcher.createIntent(context, component.device?.device))
                    }
                    (context as Activity?)?.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
                }
    }
}
