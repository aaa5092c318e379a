/*
 * Builds the view for one device control by choosing a layout from the control's type.
 * createControl inflates the matching layout against the parent without attaching it. For the
 * variable, label and multi-state button types it also passes the component on through
 * setControlComponentAndSetup. A line break is returned without setup, and any other type gives
 * null.
 */
package com.prilenia.devices.views.controls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

import com.homeautomation.signature.R
import com.prilenia.devices.components.DeviceControlComponent
import com.prilenia.devices.views.DeviceLabelControl
import com.prilenia.devices.views.DeviceSwitchControl
import com.prilenia.devices.views.DeviceVariableControl

object ControlViewFactory {

    /**
     * Inflate the layout depending on the parent's reference
     *
     * @param T       the inflated type class
     * @param context the context
     * @param parent  the parent view
     * @return the inflated layout
     */
    private fun <T> inflate(@LayoutRes layout: Int, context: Context, parent: View?): T {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the view itself. The unchecked cast to T requires the root of the layout to be that
        // type.
        return LayoutInflater.from(context).inflate(layout, parent as ViewGroup, false) as T
    }


    fun createControl(context: Context, parentView: View, deviceControlComponent: DeviceControlComponent): DeviceComponentMarker? {
        when (deviceControlComponent.deviceControl.controlType) {
            "variable" -> return inflate<DeviceVariableControl>(R.layout.device_variable_control, context, parentView).apply { setControlComponentAndSetup(deviceControlComponent) }
            "label" -> return inflate<DeviceLabelControl>(R.layout.device_label_control, context, parentView).apply { setControlComponentAndSetup(deviceControlComponent) }
            "multi_state_button" -> return inflate<DeviceSwitchControl>(R.layout.device_control_switch, context, parentView).apply { setControlComponentAndSetup(deviceControlComponent) }
            "line_break" -> return inflate<DeviceComponentMarker>(R.layout.horizontal_doted_line, context, parentView)
        }

        // Any control type not matched above gets null, and nothing is inflated for it.
        return null
    }

}
