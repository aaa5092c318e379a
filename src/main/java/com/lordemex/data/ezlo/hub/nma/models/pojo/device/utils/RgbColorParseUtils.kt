/*
 * Formats RgbColor values as command strings and parses composite colour strings into a
 * caller-owned Int array.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils

import com.lordemex.data.service.mios.ws.atom_device.RgbColor

class RgbColorParseUtils {
    companion object {
        /**
         * Any other value, null included, goes through toString(), so null gives "null".
         */
        fun getCommandFormat(itemValue: Any?): String {
            return if (itemValue is RgbColor) {
                getStringColor(itemValue.red, itemValue.green, itemValue.blue)
            } else {
                itemValue.toString()
            }
        }

        /**
         * Builds the color command string from the red, green and blue values.
         */
        fun getStringColor(red: Int, green: Int, blue: Int): String {
            // Example: red 255, green 0 and blue 128 give "R255,G0,B128".
            return "R$red,G$green,B$blue"
        }

        /**
         * Parses the composite color string and sets the values into [rgbColors]
         *
         * @param colors composite string
         */
        fun initRgbColorsArray(
            colors: String?,
            rgbColors: Array<Int>
        ) {
            // The array needs at least five slots, and "W" is tested before "D". Only the first
            // character is dropped, so "W200" puts 200 in slot 0 and zeroes slots 2 to 4.
            when {
                colors?.contains("W") == true -> {
                    rgbColors[0] = colors.substring(1, colors.length).toIntOrNull() ?: 0
                    rgbColors[2] = 0
                    rgbColors[3] = 0
                    rgbColors[4] = 0
                }
                colors?.contains("D") == true -> {
                    rgbColors[1] = colors.substring(1, colors.length).toIntOrNull() ?: 0
                    rgbColors[2] = 0
                    rgbColors[3] = 0
                    rgbColors[4] = 0
                }
                else -> {
                    // Null input throws here. Input "2=255,3=10" sets slots 2 and 3. Pairs with an
                    // empty key or value, or with an index at or past the array size, are skipped,
                    // and non-numeric parts become 0.
                    colors!!.split(",").forEach {
                        val separatorIndex = it.indexOf("=")
                        if (separatorIndex >0 && separatorIndex + 1 < it.length) {
                            val index = it.substring(0, separatorIndex).toIntOrNull() ?: 0
                            val value = it.substring(separatorIndex + 1, it.length).toIntOrNull() ?: 0
                            if (rgbColors.size > index) {
                                rgbColors[index] = value
                            }
                        }
                    }

                }
            }

        }
    }
}
