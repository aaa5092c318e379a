/*
 * Works out one display colour for a colour-capable device from its CurrentColor state. The five
 * parsed values are warm, cold, red, green and blue, in that order. A positive warm value wins,
 * then a positive cold value, and only when both are zero are the raw RGB values used. Temperature
 * values are turned into a colour by blending two fixed endpoint colours, while getRgbText always
 * reports the raw RGB values, even when the colour came from a temperature.
 */
package com.prilenia.devices.components

import android.graphics.Color
import android.text.TextUtils
import com.prilenia.modes.ColorTempMode
import com.prilenia.util2.RgbColorUtils
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl
import kotlin.math.roundToInt

class DeviceColorPickerComponent(deviceWithStaticData: DeviceWithStaticData, deviceControl: DeviceControl) : DeviceControlComponent(deviceWithStaticData, deviceControl) {
    private val blue: Int

    private var color: Int = 0

    private val green: Int

    private val red: Int

    private val warmValue: Int

    private val coldValue: Int

    init {
        val currentColor = deviceWithStaticData.device
                .states
                .get("urn:micasaverde-com:serviceId:Color1")
                ?.get("CurrentColor")
                ?.value

        // These defaults apply when CurrentColor is missing or empty: warm and cold are 0, so the
        // colour becomes white from red, green and blue all at 255.
        val rgb = arrayOf(0, 0, 255, 255, 255)

        if (!TextUtils.isEmpty(currentColor)) {
            @Suppress("UNCHECKED_CAST") RgbColorUtils.parseRgb(currentColor, rgb)
        }

        this.warmValue = rgb[0]
        this.coldValue = rgb[1]
        this.red = rgb[2]
        this.green = rgb[3]
        this.blue = rgb[4]


        if (this.warmValue > 0) {
            this.color = this.colorForTemperature(ColorTempMode.COLOR_WARM, this.warmValue)
        } else if (this.coldValue > 0) {
            this.color = this.colorForTemperature(ColorTempMode.COLOR_COLD, this.coldValue)
        } else {
            this.color = Color.rgb(this.red, this.green, this.blue)
        }
    }

    /**
     * The weight given to the first endpoint is 1 - temperature/255, so higher values move toward
     * the second endpoint. For example, warm 51 gives a ratio of 0.8 and a colour of (255, 136,
     * 64), while warm 255 gives exactly (255, 236, 220).
     */
    private fun colorForTemperature(colorMode: ColorTempMode, temperature: Int): Int {
        return when (colorMode) {
            ColorTempMode.COLOR_WARM ->
                blend(
                    Color.rgb(255, 111, 25),
                        Color.rgb(255, 236, 220),
                    1.0 - temperature / 255.0
                )
            ColorTempMode.COLOR_COLD ->
                blend(
                        Color.rgb(255, 238, 224),
                        Color.rgb(212, 224, 255),
                        1.0 - temperature / 255.0
                )
        }
    }

    /**
     * The ratio weights color1 and 1 - ratio weights color2, channel by channel, rounded to the
     * nearest integer. A ratio of 1 returns color1 and a ratio of 0 returns color2.
     */
    private fun blend(color1: Int, color2: Int, ratio: Double): Int {
        val r = ratio
        val ir = 1 - ratio

        return Color.rgb(
                (Color.red(color1) * r + Color.red(color2) * ir).roundToInt(),
                (Color.green(color1) * r + Color.green(color2) * ir).roundToInt(),
                (Color.blue(color1) * r + Color.blue(color2) * ir).roundToInt()
        )
    }

    fun getColor(): Int {
        return this.color
    }

    fun getRgbText(): String {
        // Produces text such as "R255,G255,B255".
        return "R" + this.red + ",G" + this.green + ",B" + this.blue
    }
}
