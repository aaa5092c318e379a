/*
 * Shows a color swatch button for a device and opens a color picker dialog when it is tapped.
 * onFinishInflate binds the button, so setupValues must come after inflation. setupValues then
 * either wires the swatch and builds the dialog or hides the whole row. The dialog is shown
 * through the fragment manager of the hosting activity.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.homeautomation.signature.R
import com.prilenia.colorpicker.ColorPickerDialog
import com.prilenia.devices.activities.RgbBulbActivity
import com.prilenia.devices.components.DeviceColorPickerComponent

class DeviceColorPickerButtonControl(context: Context, attributeSet: AttributeSet) :
    LinearLayout(context, attributeSet) {
    @Transient
    private lateinit var colorButton: DynamicColorButton
    @Transient
    private var colorDialog: ColorPickerDialog? = null
    private var pickerComponent: DeviceColorPickerComponent? = null

    private fun showColorPickerDialog() {
        // dismiss is called only while the old dialog reports itself visible, before show is called
        // again.
        if (colorDialog?.isVisible == true) colorDialog?.dismiss()
        // AppCompatActivity is itself a ContextThemeWrapper, so it must be tested first; any other
        // kind of context, or a null dialog, shows nothing.
        when (context) {
            is AppCompatActivity -> colorDialog?.show(
                (context as AppCompatActivity).supportFragmentManager, "SET_COLOR_DIALOG"
            )
            is ContextThemeWrapper -> colorDialog?.show(
                ((context as ContextThemeWrapper).baseContext as AppCompatActivity).supportFragmentManager,
                "SET_COLOR_DIALOG"
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // This throws if the inflated layout lacks this id.
        colorButton = findViewById<DynamicColorButton>(R.id.colorButton)!!
    }

    fun setupValues(component: DeviceColorPickerComponent) {
        val device = component.device?.device
        // Hidden on the RGB bulb screen, and for Inovelli LZW41 bulbs unless enabled by resource
        if ((context !is RgbBulbActivity) && (resources.getBoolean(R.bool.showColorPickerForInovelli) || device?.manufacturer == null || device.model == null || "Inovelli" != device.manufacturer || "LZW41" != device.model)) {
            pickerComponent = component
            colorButton.color = component.getColor()
            colorDialog = component.device?.let { ColorPickerDialog.newInstance(it, component) }
            colorButton.setOnClickListener { showColorPickerDialog() }
        } else {
            visibility = GONE
        }
    }
}
