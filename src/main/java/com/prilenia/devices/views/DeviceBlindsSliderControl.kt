/*
 * Binds a blinds slider to a DeviceSliderComponent, with slider progress and device value running
 * in opposite directions. updateFromComponent pushes the component value to the slider as 100
 * minus the value, and hides the control when the component has no action data. When tracking
 * stops, onStopTracking converts back and stores the value on the component. It then rebuilds the
 * control state so that both the display value and the command's Value parameter carry the new
 * number.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.homeautomation.signature.R
import com.prilenia.devices.components.DeviceSliderComponent
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.Display

class DeviceBlindsSliderControl(context: Context?, attrs: AttributeSet?): DeviceSliderView(context, attrs), BlindsSliderView.StopTrackingListener {
	lateinit var blindsSliderView: BlindsSliderView

	/**
	 * Returns a copy of the list in which only items named exactly "Value" get the new number as a
	 * string; every other item is rebuilt with its own name and value. A null list stays null and
	 * an empty list gives an empty list.
	 */
	private fun adjustParameterValues(originalParameters: List<ControlStateCommandParametersItem>?, newValue: Int): List<ControlStateCommandParametersItem>? {
		return if (originalParameters != null) {
			val resultParameterList: MutableList<ControlStateCommandParametersItem> = ArrayList(originalParameters.size)
			for (item: ControlStateCommandParametersItem in originalParameters) {
				resultParameterList.add(
					if (item.name == "Value")
						ControlStateCommandParametersItem(item.name, newValue.toString())
					else
						ControlStateCommandParametersItem(item.name, item.value)
				)
			}
			resultParameterList
		} else null
	}

	override fun onStopTracking() {
		// Progress is inverted back, so progress 30 stores value 70. The rebuilt state reads
		// component.value after that store, not the raw progress. With no component nothing
		// happens, and with no control state the state stays null.
		sliderComponent?.let { component ->
			component.setCurrentValue(100-blindsSliderView.blindsProgress)
			val state: DeviceControlState? = component.controlState
			component.controlState = if (state != null) DeviceControlState.Builder(state).setDisplay( Display.Builder(state.display).setValue(component.value.toString()).build())
				.setControlStateCommand(ControlStateCommand.Builder(state.controlStateCommand).setParameters(adjustParameterValues(state.controlStateCommand.parameters, component.value)).build()).build()
			else null
		}
	}
	override fun getAdjustedSeekBarProgress() = sliderComponent?.value ?: 0
	override fun bindViews() {
		blindsSliderView = findViewById<BlindsSliderView>(R.id.blinderSlider)!!
		blindsSliderView.listenerStopTracking = this
	}
	override fun updateFromComponent() {
		sliderComponent?.let {
			if (it.actionData == null) visibility = View.GONE

			// A value of 70 puts the slider at progress 30; onStopTracking undoes the same
			// inversion.
			blindsSliderView.setProgress(100-it.value)
		}
	}
}
