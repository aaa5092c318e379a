/*
 * Formats colours as text such as "R255,G0,B10", and parses a colour string into a caller-owned
 * array of levels, writing the results in place.
 */
package com.prilenia.util2

import com.lordemex.data.service.mios.ws.atom_device.RgbColor
import com.lordemex.data.utils.ParseUtils

class RgbColorUtils {
    companion object {
        fun format(rgbColor: Any?): String {
            return if (rgbColor is RgbColor) {
                formatRgb(rgbColor.red, rgbColor.green, rgbColor.blue)
            } else rgbColor.toString()
        }

        fun formatRgb(red: Int, green: Int, blue: Int): String {
            return "R$red,G$green,B$blue"
        }

        // Accepts "W<level>", "D<level>" or comma-separated "index=level" pairs
        fun parseRgb(value: String?, rgbColors: Array<Int>) {
            // A "W" value sets slot 0 and zeroes slots 2 to 4 while leaving slot 1; "D" does the
            // same for slot 1 while leaving slot 0. For example, "W80" writes 80 to slot 0, and
            // this branch needs an array of at least five slots.
            if (value != null && value.startsWith("W")) {
                val level = ParseUtils.safeParseInt(value.substring(1, value.length), 0)
                rgbColors[0] = level
                rgbColors[2] = 0
                rgbColors[3] = 0
                rgbColors[4] = 0
            } else if (value != null && value.startsWith("D")) {
                val level = ParseUtils.safeParseInt(value.substring(1, value.length), 0)
                rgbColors[1] = level
                rgbColors[2] = 0
                rgbColors[3] = 0
                rgbColors[4] = 0
            } else {
                // Each pair needs a non-empty key and value. For example, "2=128,x,5=" sets only
                // slot 2 to 128, and positions past the array end are skipped.
                for (pair in value!!.split(",")) {
                    val index = pair.indexOf("=")
                    if (index > 0 && index + 1 < pair.length) {
                        val position = ParseUtils.safeParseInt(pair.substring(0, index), 0)
                        val level = ParseUtils.safeParseInt(pair.substring(index + 1, pair.length), 0)
                        if (rgbColors.size > position) {
                            rgbColors[position] = level
                        }
                    }
                }
            }
        }
    }
}
