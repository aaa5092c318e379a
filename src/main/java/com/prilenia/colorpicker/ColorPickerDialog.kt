/*
 * Shows a non-cancelable dialog for setting a device's color, built from a device and a color
 * picker component passed in through the fragment arguments. newInstance stores both under fixed
 * keys, the getters read them back on each access, and createPresenter hands them to a
 * ColorPickerPresenter. onCreateDialog inflates the binding, uses the presenter's value as the
 * title and calls bindColorViews, which reads the device's current color state to decide which of
 * the warm, cold and RGB controls are shown and set up. Later the presenter calls showDevice and
 * dismissView, which pass the device to the host listener and close the dialog.
 */
package com.prilenia.colorpicker

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import com.prilenia.databinding.DialogSetColorBinding
import com.prilenia.devices.components.DeviceColorPickerComponent
import com.prilenia.devices.views.DeviceColorPickerControl
import com.prilenia.devices.views.RgbBulbLayout
import com.prilenia.messaging.BasePresenterDialogFragment
import com.prilenia.modes.ColorTempMode
import com.prilenia.scene.callbacks.DeviceDataSourceListener
import com.prilenia.util2.RgbColorUtils
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class ColorPickerDialog : BasePresenterDialogFragment<ColorPickerView>(), DeviceDetailsView {
    /**
     * Set only in onAttach, and only when the host context implements DeviceDataSourceListener;
     * otherwise it stays null and showDevice does nothing.
     */
    private var listener: DeviceDataSourceListener? = null
    private lateinit var binding: DialogSetColorBinding

    /**
     * Read from the arguments on each access, and a missing entry throws IllegalArgumentException,
     * so the dialog must be created through newInstance.
     */
    private val deviceWithStaticData: DeviceWithStaticData
        get() = arguments?.getParcelable<DeviceWithStaticData>("device_component_extra") ?: throw IllegalArgumentException("DeviceWithStaticData can't be null")

    private val colorPickerComponent: DeviceColorPickerComponent
        get() = arguments?.getParcelable<DeviceColorPickerComponent>("color_picker_component_extra") as DeviceColorPickerComponent

    /**
     * Acts only when the device reports a CurrentColor value under the Color1 service key;
     * otherwise every control keeps its state from the layout. The binding must already be
     * inflated.
     */
    private fun bindColorViews() {
        val coldControl = binding.coldControl as DeviceColorPickerControl
        val warmControl = binding.warmControl as DeviceColorPickerControl
        val rgbLayout = binding.rgbLayout as RgbBulbLayout

        deviceWithStaticData.let {
            if (it.device.states.containsKey("urn:micasaverde-com:serviceId:Color1") &&
                    it.device.states["urn:micasaverde-com:serviceId:Color1"]!!.containsKey("CurrentColor")) {
                // The slots are read below as warm, cold, red, green and blue, in that order.
                // parseRgb is given this array to fill, and a slot holding -1 counts as not
                // reported.
                val colorValue = arrayOf(0, 0, 255, 255, 255)
                RgbColorUtils.parseRgb(it.device.states["urn:micasaverde-com:serviceId:Color1"]!!["CurrentColor"]?.value,
                        colorValue)
                // Hide the white controls when neither a warm nor a cold value is reported
                if (colorValue[0] == -1 && colorValue[1] == -1) {
                    coldControl.visibility = View.GONE
                    warmControl.visibility = View.GONE
                } else {
                    // Warm starts from slot 0 and cold from slot 1. Both controls are hidden only
                    // when both slots are -1, so with warm at -1 and cold at 40 both are still set
                    // up.
                    warmControl.setupColorPicker(presenter, it, ColorTempMode.COLOR_WARM, colorValue[0])
                    coldControl.setupColorPicker(presenter, it, ColorTempMode.COLOR_COLD, colorValue[1])
                }

                // Hide the RGB layout when no red, green or blue value is reported
                if (colorValue[2] == -1 && colorValue[3] == -1 && colorValue[4] == -1) {
                    rgbLayout.visibility = View.GONE
                } else {
                    // The RGB layout stays visible if any of the three slots holds a value, for
                    // example red at -1 and green at 40.
                    rgbLayout.setupWithListener(it, presenter)
                }
            }
        }
    }

    override fun showDevice(deviceWithStaticData: DeviceWithStaticData) {
        listener?.onDeviceSelected(deviceWithStaticData)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val inflater = activity!!.layoutInflater
        // The binding is lateinit, so it has to be inflated here before the title, the presenter
        // and bindColorViews use it.
        binding = DialogSetColorBinding.inflate(inflater)
        binding.titleTextView.text = presenter.getColorValue()
        binding.presenter = presenter

        bindColorViews()
        val dialog = AlertDialog.Builder(context).setView(binding.root).create()
        // The dialog's own title area is removed, so the title is shown only by the text view in
        // the inflated layout.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DeviceDataSourceListener) {
            listener = context
        }
    }

    override fun dismissView() {
        val dialog = getDialog()
        // Dismisses only when a dialog exists and is showing, so a call made before the dialog is
        // created or after it is closed does nothing.
        if (dialog != null && dialog.isShowing) {
            dismiss()
        }
    }

    override fun createPresenter(): ColorPickerView {
        // Built from the fragment arguments, so it needs both entries set by newInstance.
        return ColorPickerPresenter(this, deviceWithStaticData, colorPickerComponent)
    }


    companion object Factory {
        /**
         * The presenter keeps only the device controls whose type is in this list.
         */
        private val SUPPORTED_CONTROL_TYPES = listOf("color_picker", "color_temperature_picker")

        fun newInstance(
            deviceWithStaticData: DeviceWithStaticData,
            colorPickerComponent: DeviceColorPickerComponent): ColorPickerDialog {
            return ColorPickerDialog().apply {
                // With cancelable set to false, back presses and outside taps do not close the
                // dialog. Only dismiss, reached through dismissView, closes it.
                setCancelable(false)
                arguments = Bundle().apply {
                    putParcelable("device_component_extra", deviceWithStaticData)
                    putParcelable("color_picker_component_extra", colorPickerComponent)
                }
            }
        }

        fun getSupportedControlTypes(): List<String> {
            return SUPPORTED_CONTROL_TYPES
        }
    }


}
