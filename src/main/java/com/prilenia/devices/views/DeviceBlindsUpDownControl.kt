/*
 * Makes a device button act as an up or down blinds key whose command depends on how long it is
 * held. Pressing records the start time. Releasing within a second writes the item id and a value
 * stepped by 5. A longer hold writes the full end value once during move events, then writes the
 * stop item on release. Each write edits the control state's parameters and assigns the state back
 * to the component, so setupValues must first read the item and stop ids.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.homeautomation.signature.R
import com.prilenia.devices.components.DeviceButtonComponent
import com.prilenia.util2.NumberUtils
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState

class DeviceBlindsUpDownControl(context: Context, attrs: AttributeSet) : DeviceButtonControl(context, attrs) {
/**
 * Holds the press start time in milliseconds and is reset to 0 on every release.
 */
var timeStartHoldButton = 0L
var idItem: String? = ""
var idItemStop: String? = ""
/**
 * Ensures the long-hold branch writes the end value only once per press; it is cleared on release.
 */
var isSendCommand = false

	// Near the ends the value snaps to 99 (going up) or 0 (going down)
	private fun computeNewValue(deviceStateCommand: DeviceControlState?, addValue: Int): Int {

		// Reads the current "Value" parameter, with 0 passed as the fallback when it is missing.
		var valueString: String? = deviceStateCommand?.controlStateCommand?.parameters?.let {
			it.firstOrNull { it.name == "Value"}
		}?.value

		val number = NumberUtils.parseInt(valueString, 0)

		// For example, 96 going up gives 99, 3 going down gives 0, and 50 going up gives 55. Every
		// value from 94 up snaps to 99.
		if (addValue > 0 && number >= 94) {
			return 99
		}

		if (addValue < 0 && number < 5) {
			return 0
		}

		return number + addValue
	}

	override fun setupValues(component: DeviceButtonComponent) {
		super.setupValues(component)

		idItemStop= buttonComponent?.controlState?.controlStateCommand?.parameters?.firstOrNull { it.name == "itemStop" }?.value
		idItem = buttonComponent?.controlState?.controlStateCommand?.parameters?.firstOrNull { it.name == "item" }?.value
	}

	override fun setupListeners() {
		setOnTouchListener(object: OnTouchListener{
			override fun onTouch(v: View?, event: MotionEvent?): Boolean {
				val addValue: Int
				val value:Int
				// The touched view's id picks the direction: downButton steps -5 toward 0, and any
				// other id steps +5 toward 100.
				if (v?.id == R.id.downButton) {
					addValue = -5
					value = 0
				} else {
					addValue = 5
					value = 100
				}
				when(event?.action){
					MotionEvent.ACTION_DOWN -> {
						timeStartHoldButton = System.currentTimeMillis()
					}
					MotionEvent.ACTION_UP -> {
						// A hold longer than 1000 ms switches only the item parameter to the stop
						// id and leaves Value as it is.
						if (System.currentTimeMillis() - 1000 > timeStartHoldButton) {
							val state = buttonComponent?.controlState

							state?.controlStateCommand?.updateParameter("item", idItemStop ?: "")
							buttonComponent?.controlState = state
						} else {
							val state = buttonComponent?.controlState
							state?.controlStateCommand?.updateParameter("item", idItem ?: "")

							val computedValue = computeNewValue(state, addValue)

							state?.controlStateCommand?.updateParameter("Value", computedValue.toString())
							buttonComponent?.controlState = state
						}
						timeStartHoldButton =0
						isSendCommand = false
					}
					MotionEvent.ACTION_MOVE -> {

						// Holding the button longer than a second sends the full
						// up (100) or down (0) value once

						if(!isSendCommand) {
							if (System.currentTimeMillis() - 1000 > timeStartHoldButton) {
								val state = buttonComponent?.controlState
								state?.controlStateCommand?.updateParameter("item", idItem ?: "")
								state?.controlStateCommand?.updateParameter("Value", value.toString())
								buttonComponent?.controlState = state
								isSendCommand = true
							}
						}
					}
				}

				// The event is left unconsumed so the button's own touch handling still runs.
				return false
			}

		})
	}
}
