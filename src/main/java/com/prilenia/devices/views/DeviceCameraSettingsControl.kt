/*
 * Makes this row open the extra camera settings screen for a given VideoDeviceInfo, with a
 * left-to-right slide transition, once setupValues has been called.
 */
package com.prilenia.devices.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.devices.activities.camerasExtraSettings.CameraExtraSettingsActivity
import com.prilenia.devices.components.VideoDeviceInfo

class DeviceCameraSettingsControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    fun setupValues(h: VideoDeviceInfo) {
        // The layout must contain a view with this id, or the !! throws; calling setupValues again
        // replaces the earlier listener.
        findViewById<DeviceCameraSettingsControl>(R.id.deviceCameraSettingsControl)!!.setOnClickListener {
            context.startActivity(
                CameraExtraSettingsActivity.createIntent(context, h)
            )
            (context as Activity?)?.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
        }
    }
}
