/*
 * Rebuilds this layout's children from a device's static tab control list. setupValues reads the
 * list from the device inside VideoDeviceInfo. Each control goes to DeviceComponentFactory for a
 * component and then to ControlViewFactory for a view. Controls with no component, or whose result
 * is not a View, are skipped.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.prilenia.databinding.PluginDetailsItemBinding
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.devices.views.controls.ControlViewFactory
import com.prilenia.devices.views.controls.DeviceComponentFactory
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class PluginDetailsDynamicItem(context: Context, val attrs: AttributeSet) : LinearLayout(context, attrs) {
    private val binding: PluginDetailsItemBinding by lazy {
        PluginDetailsItemBinding.bind(this)
    }

    private fun clearContent(): Unit {
        this.removeAllViews()
    }

    private fun addControls(device: DeviceWithStaticData, controls: List<DeviceControl>) {
        controls.forEach { control ->
            val component = DeviceComponentFactory.instance.createComponent(device, control)
            // A null component means this control has no view and is left out.
            component?.let {
                val control = ControlViewFactory.createControl(context, this, component)
                // Only results that are Views can be added to the layout.
                if (control is View) {
                    this.addView(control)
                }
            }
        }
    }

    fun setupValues(detailsComponent: VideoDeviceInfo) {
        // If any link in the chain is null, the current children stay as they are.
        detailsComponent.device?.staticDataItem?.tab?.control?.let { controls ->
            clearContent()
            // Children are cleared first so repeated calls do not stack duplicate controls.
            addControls(detailsComponent.device!!, controls!!)
        }
    }
}
