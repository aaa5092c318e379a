/*
 * Makes the reset button open the reset camera settings screen with a slide transition, passing
 * the device name and artwork chosen from the device's PnP value.
 */
package com.prilenia.devices.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.devices.activities.resetCameraSettings.ResetCameraSettingsActivity
import com.prilenia.devices.components.VideoDeviceInfo

class DeviceResetCameraSettingsControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    fun setupValues(h: VideoDeviceInfo) {
        // The listener goes on a Button child, so the layout must contain a Button with this id or
        // the !! throws.
        findViewById<Button>(R.id.deviceResetCameraSettingsControl)!!.setOnClickListener {
            val pnp = h.device?.device?.pnp
            // PnP id "1048" selects the 1200 camera artwork, anything else the 702 one
            val placeholder =
                if ("1048" == pnp) R.drawable.vcam_1200_image_reset else R.drawable.vcam_702_img_reset
            context.startActivity(
                ResetCameraSettingsActivity.newIntent(context, h.device?.device?.name, placeholder)
            )
            (context as Activity?)?.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
        }
    }
}
