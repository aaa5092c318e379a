/*
 * Moshi maps a button's number and state from JSON keys named by the companion constants. The
 * class can also pass through an Android Parcel, written as an int and then a string.
 */
package com.lordemex.data.service.mios.ws.atom_device

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ButtonState(
    @field:Json(name = button_number)
    val buttonNumber:Int,

    @field:Json(name = button_state)
    val buttonState:String) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(buttonNumber)
        parcel.writeString(buttonState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ButtonState> = object : Parcelable.Creator<ButtonState> {
            override fun createFromParcel(parcel: Parcel): ButtonState {
                return ButtonState(parcel)
            }

            override fun newArray(size: Int): Array<ButtonState?> {
                return arrayOfNulls(size)
            }
        }

        const val button_number = "button_number"
        const val button_state = "button_state"
    }
}
