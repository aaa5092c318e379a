/*
 * Makes this row open the camera storage settings screen. On click it reads the device's
 * identifiers, picks the artwork to pass along, and then starts the screen with a slide
 * transition.
 */
package com.prilenia.devices.views

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.homeautomation.signature.R
import com.prilenia.R.id
import com.prilenia.devices.activities.storageCameraSettings.StorageCameraSettingsActivity
import com.prilenia.devices.components.VideoDeviceInfo

class DeviceCameraStorageSettingsControl @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    fun setupValues(h: VideoDeviceInfo) {
        findViewById<DeviceCameraStorageSettingsControl>(R.id.deviceCameraStorageSettingsControl)!!.setOnClickListener {
            // These values are read when the row is tapped, so they reflect the passed info object
            // as it is at that moment.
            val pnp = h.device?.device?.pnp
            // PnP id "1048" selects the 1200 camera artwork, anything else the 702 one
            val placeholder =
                if ("1048" == pnp) R.drawable.vc_1200_storage else R.drawable.vc_702_storage
            context.startActivity(
                StorageCameraSettingsActivity.createIntent(
                    context, h.device?.device?.idPK ?: "", h.device?.device?.name, placeholder
                )
            )
            (context as Activity?)?.overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
        }
    }
}
