/*
 * Stateless helpers that bind device and scene data to Android views. They choose scene and device
 * icons, parse colors from hex or rgba strings, and format thermostat and battery text. They also
 * handle focus, the shake animation and the soft keyboard. The icon methods pass their work to
 * ImageLoader, and the color methods return 0 whenever parsing fails.
 */
package com.prilenia.devicehelpers

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.homeautomation.signature.R
import com.prilenia.devices.views.DeviceBatteryRegularTextView
import com.prilenia.glide.svg.SvgRenderer
import com.prilenia.helpers.AppUtils
import com.prilenia.helpers.ImageLoader
import com.prilenia.util2.NumberUtils
import com.lordemex.data.application.Injection
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpScene
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import java.util.regex.Pattern
import timber.log.Timber as Logger

object DeviceViewHelper {

    private val dashPattern = Pattern.compile("-")

    @JvmStatic
    fun isThermostatDevice(deviceWithStaticData: DeviceWithStaticData): Boolean {
        // Counts as a thermostat only when the category number is 5, the device type is not the
        // one excluded Netatmo type (case-insensitive), and the states map has no key for the
        // given service id.
        return deviceWithStaticData.device.categoryNum == 5 &&
                !deviceWithStaticData.device.deviceType.equals(
                    "urn:schemas-orangelabs-com:device:OrangeLabs_NETATMO_THERMOSTAT:1",
                    ignoreCase = true
                ) &&
                !deviceWithStaticData.device.states.containsKey("urn:micasaverde-com:serviceId:VeraConnectWWN1")
    }

    /**
     * Checks run in a fixed priority: triggers, then timers, then geofences, then the mode code. A
     * scene with both timers and geofences therefore gets the schedule icon.
     */
    fun getSceneIcon(sceneComponent: HttpScene): Int {
        val hasTriggers = sceneComponent.triggers.isNotEmpty()
        if (hasTriggers) {
            return R.drawable.trigger_device_static
        }

        val hasSchedules = sceneComponent.timers.isNotEmpty()
        if (hasSchedules) {
            return R.drawable.trigger_schedule_static
        }

        val hasLocations = sceneComponent.geofences.isNotEmpty()
        if (hasLocations) {
            return R.drawable.trigger_location_static
        }

        // Codes 0 and 1, and any code outside 0–4, all map to the home icon.
        return when (parseModeCode(sceneComponent)) {
            0, 1 -> R.drawable.ic_mymode_home
            2 -> R.drawable.ic_mymode_away
            3 -> R.drawable.ic_mymode_night
            4 -> R.drawable.ic_mymode_vacation
            else -> R.drawable.ic_mymode_home
        }
    }

    /**
     * The mode code is the first character of the scene's mode status.
     */
    private fun parseModeCode(scene: HttpScene): Int {
        var modeStatus: String? = scene.modeStatus
        // A null or empty status becomes "0". Otherwise only the first character is parsed, so a
        // status of "3" or "31" both give 3 and the night icon.
        modeStatus = if (TextUtils.isEmpty(modeStatus)) "0" else modeStatus?.substring(0, 1)
        return NumberUtils.parseInt(modeStatus, 0)
    }

    /**
     * Automatically detects whether the color is a hex or rgba format.
     */
    @JvmStatic
    fun parseColor(value: String?): Int {
        if (value == null) {
            return 0
        }
        // A "#" anywhere in the string sends it to the hex parser, and everything else is treated
        // as rgba. A null value gives 0, which is fully transparent black.
        return if (isHexColor(value)) parseHexColor(value) else parseRgbaColor(value)
    }

    /**
     * Whether the color is in hex format, such as "#12345678".
     */
    private fun isHexColor(hexColor: String?): Boolean {
        return hexColor != null && hexColor.contains("#")
    }

    fun parseHexColor(hexColor: String): Int {
        try {
            // Color.parseColor throws IllegalArgumentException for strings it cannot read. That
            // exception is logged, and 0 is returned.
            return Color.parseColor(hexColor)
        } catch (e: IllegalArgumentException) {
            Logger.d("Hex Color: $hexColor parsing exception: ${e.message}")
        }

        return 0
    }

    /**
     * Parses a color in RGBA format, such as rgba(0,132,255,1)
     */
    fun parseRgbaColor(value: String?): Int {
        if (value == null) {
            return 0
        }

        val openParenIndex = value.indexOf("(")
        // Rejects input with no "(" or with "(" as the last character, because the substring below
        // needs at least one character after it.
        if (openParenIndex == -1 || value.length < 2 || openParenIndex >= value.length - 1) {
            Logger.d("RGBA Color: $value parsing exception")
            return 0
        }

        // Takes everything between "(" and the final character, without checking that the final
        // character is ")". For example, "rgba(0,132,255,1)" gives "0,132,255,1".
        val rawRgbaValue = value.substring(openParenIndex + 1, value.length - 1)
        val tokens = rawRgbaValue.split(",")
        // Fewer than four comma-separated parts returns 0, so "rgb(1,2,3)" is rejected. Any parts
        // after the fourth are ignored.
        if (tokens.size < 4) {
            Logger.d("RGBA Color: $value parsing exception, invalid rgba")
            return 0
        }

        try {
            // A component that cannot be parsed becomes 0 instead of aborting the whole color.
            val red = tokens[0].trim { it <= ' ' }.toIntOrNull() ?: 0
            val green = tokens[1].trim { it <= ' ' }.toIntOrNull() ?: 0
            val blue = tokens[2].trim { it <= ' ' }.toIntOrNull() ?: 0
            val alpha = tokens[3].trim { it <= ' ' }.toDoubleOrNull() ?: 0.0


            // Alpha from 0 to 1 is scaled to 0–255 and truncated. For example, alpha 1 gives 255
            // and alpha 0.5 gives 127, so "rgba(0,132,255,1)" yields argb(255,0,132,255).
            return Color.argb((alpha * 255).toInt(), red, green, blue)
        } catch (e: NumberFormatException) {
            Logger.d("RGBA Color: $value parsing exception: ${e.message}")
            return 0
        }
    }

    @JvmStatic
    fun bindDeviceIcon(deviceWithStaticData: DeviceWithStaticData, tuples: Array<SvgRenderer.SvgTuple>, imageView: ImageView, defaultResId: Int) {
        imageView.visibility = View.VISIBLE
        val urlToRender = deviceWithStaticData.deviceStaticData.firstIcon?.image
        // Only a first-icon image starting with "svg" is rendered with the supplied tuples. Every
        // other value, including a missing icon, goes through loadDeviceIcon with the default
        // resource.
        if (!TextUtils.isEmpty(urlToRender) && urlToRender != null && urlToRender.startsWith("svg")) {
            ImageLoader.loadSvgWithParams(urlToRender, tuples, imageView)
        } else {
            ImageLoader.loadDeviceIcon(imageView.context, deviceWithStaticData, defaultResId, imageView)
        }
    }

    @JvmStatic
    fun bindWindowCoveringIcon(deviceWithStaticData: DeviceWithStaticData, imageView: ImageView, level: Int, newValue: String) {
        imageView.visibility = View.VISIBLE
        val iconName = deviceWithStaticData.deviceStaticData.secondIcon?.image
        // Only a second-icon name with the window_covering_ prefix picks a drawable from newValue.
        // Otherwise level is passed to the generic loader, and newValue is unused.
        if (iconName != null && iconName.startsWith("window_covering_")) {
            // The device's value picks the drawable; for example "49" looks up window_covering_50.
            val resId = AppUtils.getResourceId(appendClampedIndex("window_covering_", newValue), com.prilenia.R.drawable::class.java)
            ImageLoader.loadResourceImage(imageView.context, resId, imageView)
        } else {
            ImageLoader.loadDeviceIcon(imageView.context, deviceWithStaticData, level, imageView)
        }
    }

    /**
     * Appends the index raised to the next higher multiple of ten, capped at 100.
     */
    @JvmStatic
    private fun appendClampedIndex(prefix: String, index: String): String {
        var intIndex = index.toIntOrNull() ?: 0
        // Values below 100 move up to the next multiple of ten, so 50 becomes 60, 95 becomes 100,
        // and 0 or a non-numeric value becomes 10. Any value of 100 or more stays 100. A negative
        // value such as -5 gives -5 - (-5) + 10 = 10.
        intIndex = if (intIndex < 100) intIndex - intIndex % 10 + 10 else 100
        return "$prefix$intIndex"
    }

    @JvmStatic
    fun bindThermostatTemperature(
        deviceWithStaticData: DeviceWithStaticData,
        thermostatTextView: TextView,
        thermostatCurrentTemperature: String,
        defaultBackgroundResId: Int,
        thermostatIcon: View
    ) {
        // The degree string comes from the injected application context rather than from the
        // view's context.
        val context = Injection.provideContext()
        thermostatIcon.visibility = View.VISIBLE
        if (deviceWithStaticData.device.subcategoryNum != 1) {
            thermostatTextView.setPadding(0, 0, 0, 0)
            thermostatTextView.text = String.format("%s%s", thermostatCurrentTemperature, context.getString(R.string.degree))
        } else {
            thermostatTextView.setPadding(0, 0, 0, 0)
            thermostatTextView.text = String.format("%s%s", thermostatCurrentTemperature, context.getString(R.string.degree))
        }

        // The background is reset on every call, so a recycled view cannot keep a background set
        // by an earlier binding.
        thermostatTextView.setBackgroundResource(defaultBackgroundResId)
    }

    fun bindBatteryLevel(batteryTextView: DeviceBatteryRegularTextView, batteryLevel: Int) {
        // A negative level hides the indicator. Levels above 100 are shown as 100.
        if (batteryLevel < 0) {
            batteryTextView.visibility = View.GONE
        } else {
            batteryTextView.visibility = View.VISIBLE
            batteryTextView.setBatteryLevel(if (batteryLevel >= 100) 100 else batteryLevel)
        }
    }

    /**
     * Sets the text, or hides the view if the text is empty.
     */
    fun bindTextOrHide(textView: TextView, text: CharSequence?) {
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            textView.text = text
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * Triggers a shake animation on a view.
     */
    fun shakeView(view: View) {
        // Clearing focus before requesting it makes a view that already had focus acquire it again
        // before the animation starts.
        if (view.hasFocus()) {
            view.clearFocus()
        }

        view.requestFocus()
        val shake = AnimationUtils.loadAnimation(view.context, R.anim.anim_shake)
        view.startAnimation(shake)
    }

    /**
     * Toggles the keyboard.
     */
    fun toggleSoftKeyboard(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles only when the input method is currently accepting text, so the call does nothing
        // when no editor is active.
        if (imm.isAcceptingText) {
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
        }
    }

    /**
     * Shows the soft keyboard.
     */
    fun showSoftKeyboard(view: View) {
        // The view is made focusable, including in touch mode, because requestFocus fails on a
        // view that cannot take focus.
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        try {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        } catch (e: Exception) {
            Logger.e(e, "could not hide soft keyboard!")
        }
    }

    /**
     * Hides a soft keyboard.
     */
    fun hideSoftKeyboard(view: View?) {
        try {
            // A null view, or one without a context, leaves imm null, so nothing is hidden and no
            // exception is thrown.
            val imm = view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            Logger.e(e, "could not hide soft keyboard!")
        }
    }
}
