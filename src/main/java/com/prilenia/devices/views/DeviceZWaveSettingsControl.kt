/*
 * Opens the Z-Wave settings screen for a video device when tapped, with a left-to-right
 * transition. Taps open a screen only after setupValues has subscribed to this view's clicks.
 */
package com.prilenia.devices.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.ui8.zwavesettings.ZwaveSettingsActivity
import com.jakewharton.rxbinding3.view.clicks
import java.util.concurrent.TimeUnit

class DeviceZWaveSettingsControl @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @SuppressLint("StringFormatMatches")
    fun setupValues(component: VideoDeviceInfo) {
        // throttleFirst lets one click through per two-second window, so rapid taps launch the
        // screen once.
        findViewById<DeviceZWaveSettingsControl>(R.id.deviceZWaveSettingsControl)!!.clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe {
                    context.startActivity(ZwaveSettingsActivity.createIntent(context, component.device.device))
                    (context as Activity?)?.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
                }
    }

}
