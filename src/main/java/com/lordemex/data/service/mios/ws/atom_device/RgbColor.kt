/*
 * Holds a colour as five integer channels, two whites and red, green and blue, which Moshi maps to
 * the JSON keys named by the companion constants. By default the whites are 0 and each colour
 * channel is 255. The Parcel constructor reads the five ints back in the order writeToParcel
 * writes them. equals and hashCode both cover all five channels.
 */
package com.lordemex.data.service.mios.ws.atom_device

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * Classe utilisée pour encoder les valeurs de couleur RGB
 * convertir en json via Moshi
 */

data class RgbColor(
    @field:Json(name = WWHITE) var wwhite: Int = 0,
    @field:Json(name = CWHITE) var cwhite: Int = 0,
    @field:Json(name = RED) var red:Int = 255,
    @field:Json(name = GREEN) var green: Int = 255,
    @field:Json(name = BLUE) var blue: Int = 255
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RgbColor> {
            override fun createFromParcel(parcel: Parcel): RgbColor {
                return RgbColor(parcel)
            }

            override fun newArray(size: Int): Array<RgbColor?> {
                return arrayOfNulls(size)
            }
        }

        const val WWHITE = "wwhite"
        const val CWHITE = "cwhite"
        const val RED = "red"
        const val GREEN = "green"
        const val BLUE = "blue"
    }
    /**
     * The read order must stay wwhite, cwhite, red, green, blue to match writeToParcel, otherwise
     * the channels come back swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(wwhite)
        parcel.writeInt(cwhite)
        parcel.writeInt(red)
        parcel.writeInt(green)
        parcel.writeInt(blue)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RgbColor) return false
        if (wwhite != other.wwhite) return false
        if (cwhite != other.cwhite) return false
        if (red != other.red) return false
        if (green != other.green) return false
        if (blue != other.blue) return false
        return true
    }

    override fun hashCode(): Int {
        // With the defaults (0, 0, 255, 255, 255) the steps give 0, 0, 255, 8160 and finally
        // 253215.
        var result = wwhite
        result = 31 * result + cwhite
        result = 31 * result + red
        result = 31 * result + green
        result = 31 * result + blue
        return result
    }
}
