/*
 * Sets the text of a label view from a DeviceLabelComponent and turns a bare degree label into one
 * with the temperature unit chosen by a global setting.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import com.homeautomation.signature.R
import com.prilenia.base.views.RegularTextView
import com.prilenia.core.DataCoreManager
import com.prilenia.devices.components.DeviceControlComponent
import com.prilenia.devices.components.DeviceLabelComponent
import com.prilenia.devices.views.controls.DeviceComponentMarker

class DeviceLabelControl(context: Context, attrs: AttributeSet) : RegularTextView(
    context, attrs
), DeviceComponentMarker {
    fun setControlComponentAndSetup(component: DeviceControlComponent) {
        // Components of any other type, or a null label resource, leave the current text
        // untouched.
        val labelComponent = component as? DeviceLabelComponent
        labelComponent?.let {
            val context = context
            labelComponent.getLabelResId()?.let { textResId ->
                val text = context.getString(textResId)
                val degree = context.getString(R.string.degree)
                setText(
                    if (text == degree) {
                        degree + context.getString(
                            if (DataCoreManager.IS_FAHRENHEIT) R.string.fahrenheit else R.string.celsius
                        )
                    } else {
                        text
                    }
                )
            }
        }
    }
}
