/*
 * Shows one device either as an icon or, for thermostat devices, as temperature text with a
 * thermostat image. Both are built from a DeviceSnapshot of the device and bound through
 * DeviceViewHelper, and two setters then color the result.
 */
package com.prilenia.uipro.common.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.prilenia.databinding.DeviceIconLayoutBinding
import com.prilenia.devicehelpers.DeviceViewHelper
import com.prilenia.devices.components.DeviceSnapshot
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

class DeviceIconView : FrameLayout {

    private val binding: DeviceIconLayoutBinding = DeviceIconLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * A null device returns at once and leaves the views as they were.
     */
    fun setDevice(device: DeviceWithStaticData?){
        device?.let {
            val deviceItemComponent = DeviceSnapshot(device)

            // All three views are reset to INVISIBLE, which keeps their space, before the branch.
            // Only thermostatTv is made visible here, and the other views' visibility is left to
            // DeviceViewHelper.
            binding.deviceIv.visibility = View.INVISIBLE
            binding.thermostatIv.visibility = View.INVISIBLE
            binding.thermostatTv.visibility = View.INVISIBLE

            if(DeviceViewHelper.isThermostatDevice(device)){
                binding.thermostatTv.visibility = View.VISIBLE
                DeviceViewHelper.bindThermostatTemperature(device,
                    binding.thermostatTv,
                    deviceItemComponent.temperatureText,
                    deviceItemComponent.getCapabilityLevel(),
                    binding.thermostatIv)
            } else{
                DeviceViewHelper.bindDeviceIcon(device,
                    deviceItemComponent.icons,
                    binding.deviceIv, deviceItemComponent.getCapabilityLevel())
            }
        }
    }

    /**
     * A value of 0 is ignored, so passing 0 keeps the current text color. Only thermostatTv is
     * colored.
     */
    fun setFontColor(fontColor: Int){
        if(fontColor == 0){
            return
        }

        binding.thermostatTv.setTextColor(fontColor)
    }

    fun setIconColor(iconColor: Int){
        if(iconColor == 0){
            return
        }

        // One tint goes to both image views, whichever of them the last setDevice showed, and
        // thermostatTv is left unchanged.
        val colorStateList = ColorStateList.valueOf(iconColor)
        binding.deviceIv.imageTintList = colorStateList
        binding.thermostatIv.imageTintList = colorStateList
    }
}
