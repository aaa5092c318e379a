/*
 * Turns this layout into a button that opens the authorization screen for a video device.
 * setupValues finds the control by id and subscribes to its clicks with a two-second
 * throttleFirst. Each accepted click starts AuthorizeActivity for the component's device.
 */
package com.prilenia.devices.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.prilenia.R
import com.prilenia.devices.components.VideoDeviceInfo
import com.prilenia.ui8.authorizecontrol.AuthorizeActivity

import com.jakewharton.rxbinding3.view.clicks

import java.util.concurrent.TimeUnit

class DeviceAuthorizeControl @JvmOverloads constructor(
	context: Context,
	set: AttributeSet? = null,
	defStyleAttr: Int = 0) : LinearLayout(context, set, defStyleAttr) {

	@SuppressLint("StringFormatMatches", "CheckResult")
	fun setupValues(component: VideoDeviceInfo) {
		// The lookup searches this view and its children, and the !! throws if no view carries
		// that id.
		val deviceAuthorize: DeviceAuthorizeControl = findViewById<DeviceAuthorizeControl>(R.id.deviceAuthorizeControl)!!
		deviceAuthorize.clicks()
			//accidental double tapping reaction preventing
			.throttleFirst(2, TimeUnit.SECONDS)
			.subscribe({
				// If component.device is null, null is passed to createIntent.
				context.startActivity(
					AuthorizeActivity.createIntent(
						context,
						component.device?.device
					)
				)
			})
	}
}
