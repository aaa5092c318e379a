/*
 * Styles a button from a DeviceButtonComponent and commits that component's state when clicked.
 * setupValues stores the component, copies its enabled flag, sets the label from its control state
 * and applies the style. onFinishInflate installs the listeners, and every drawable state change
 * restyles the button once a component is set. A click commits the component only when it is not
 * already marked updated.
 */
package com.prilenia.devices.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.homeautomation.signature.R
import com.prilenia.base.views.RegularButton
import com.prilenia.devicehelpers.DeviceStateHelper
import com.prilenia.devices.components.DeviceButtonComponent
import com.prilenia.scene.callbacks.DeviceDataSourceListener
import com.prilenia.ui.listeners.InternetCheckClickListener

open class DeviceButtonControl(context: Context, attrs: AttributeSet) : RegularButton(context, attrs) {
	var buttonComponent: DeviceButtonComponent? = null
	var defaultBackgroundResId = R.drawable.button_green_selector
	var selectedBackgroudResId = R.drawable.button_dark_normal
	var defaultTextColordResId = R.color.text_normal_color
	var selectedTextColordResId = R.color.text_light_color
	/**
	 * A value of 0 means there is no pressed background, so a pressed button shows the updated or
	 * default background instead.
	 */
	var pressedBackgroundResId = 0
	/**
	 * A missing or disabled component gives a white background with gray text. Otherwise isUpdated
	 * chooses the selected or default background and text color, and a set pressed background
	 * takes priority while the button is pressed.
	 */
	protected fun updateButtonStyle(){
		val component = buttonComponent
		if(component != null && component.isEnabled) {
			if (pressedBackgroundResId != 0 && isPressed) {
				setBackgroundResource(pressedBackgroundResId)
			} else {
				setBackgroundResource(if (component.isUpdated) selectedBackgroudResId else defaultBackgroundResId)
			}
			setTextColor(resources.getColor(if (component.isUpdated) selectedTextColordResId else defaultTextColordResId))
		} else {
			setBackgroundResource(android.R.color.white)
			setTextColor(resources.getColor(android.R.color.darker_gray))
		}
	}

	protected open fun setupListeners(){
		setOnClickListener(object: InternetCheckClickListener(){
			override fun onClick(v: View) {
				buttonComponent?.let {component ->
					if(!component.isUpdated) {
						// After the commit, the host is notified only when the component has a
						// device.
						component.commitState()
						// The host is told only if it implements DeviceDataSourceListener and the
						// component has action data.
						if (component.actionData != null && context is DeviceDataSourceListener) {
							val dataSourceListener: DeviceDataSourceListener = context as DeviceDataSourceListener
							component.device?.let { dataSourceListener.onDeviceSelected(it) }
						}
					}
				}
			}
		})
	}

	/**
	 * Press changes also arrive here, which is how the pressed background gets shown.
	 */
	override fun drawableStateChanged() {
		super.drawableStateChanged()
		if(buttonComponent != null) {
			updateButtonStyle()
		}
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		// Subclasses may override setupListeners. DeviceBlindsUpDownControl does so without
		// calling super, so that control gets no click listener.
		setupListeners()
	}

	open fun setupValues(component: DeviceButtonComponent){
		buttonComponent = component
		isEnabled = component.isEnabled
		text = DeviceStateHelper.getStateLabel(component.controlState, context)
		updateButtonStyle()
	}
}
