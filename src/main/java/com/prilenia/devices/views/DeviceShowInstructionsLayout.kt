/*
 * Opens scene-controller instructions for a device when tapped, passing its device type.
 * setupValues looks the device up by its primary key and stores its type id; taps before that, or
 * with an empty id, do nothing.
 */
package com.prilenia.devices.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import com.prilenia.R.id
import com.prilenia.core.DataCoreManager
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.ui8.adddevice.wizard.sceneControllerInstructions.SceneControllerInstructionsActivity

class DeviceShowInstructionsLayout(
        context: Context,
        attrs: AttributeSet
) : FrameLayout(context, attrs) {

    lateinit var deviceTypeId: String

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<DeviceShowInstructionsLayout>(com.prilenia.R.id.deviceShowInstructionsLayout)!!
                .setOnClickListener {
                    if (this@DeviceShowInstructionsLayout::deviceTypeId.isInitialized && deviceTypeId.isNotEmpty()) {
                        val intent = Intent(context, SceneControllerInstructionsActivity::class.java)
                        intent.putExtra("DEVICE_TYPE_ID_KEY", deviceTypeId.parseDeviceTypeId())
                        context.startActivity(intent)
                    }
                }
    }

    fun setupValues(component: VideoDeviceInfo) {
        // If any step of the lookup yields null, the previously stored type id stays unchanged.
        component.device?.device?.idPK?.let {
            val deviceTypeId = DataCoreManager.getEzloDeviceById(it)?.deviceTypeId
           if (deviceTypeId != null) {
               this.deviceTypeId = deviceTypeId;
           }
        }
    }

    private fun String.parseDeviceTypeId(): String {
        // Keeps the second underscore-separated part, e.g. "a_b_c" gives "b"; an id with no
        // underscore has no such part and throws.
        return this.split("_")[1]
    }
}
