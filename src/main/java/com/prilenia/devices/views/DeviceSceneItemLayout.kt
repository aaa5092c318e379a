/*
 * Opens the scenes screen for a device, passing its id and name as extras. The click listener is
 * wired once at inflation and reads the stored component only when tapped, so setupValues can run
 * before or after any tap.
 */
package com.prilenia.devices.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.LinearLayout
import com.prilenia.R.id
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.ui8.devices.scenes.ScenesOfDeviceActivity

class DeviceSceneItemLayout(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    private var component: VideoDeviceInfo? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<DeviceSceneItemLayout>(com.prilenia.R.id.openControls)!!.setOnClickListener {
            component?.let { component ->
                component.device?.let { data ->
                    val intent = Intent(context, ScenesOfDeviceActivity::class.java)
                    intent.putExtra("IN_DEVICE_ID_KEY", data.device.idPK)
                    intent.putExtra("IN_DEVICE_NAME_KEY", data.device.name)
                    context.startActivity(intent)
                }
            }
        }
    }

    fun setupValues(
        itemComponent: Any
    ) {
        // Anything that is not a VideoDeviceInfo stores null, and taps then do nothing.
        component = itemComponent as? VideoDeviceInfo
    }
}
