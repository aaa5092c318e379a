/*
 * Pairs a pin code with a name, which Moshi maps to the JSON keys "code" and "name" and which is
 * parcelled as two strings. The Parcel constructor reads code then name, matching the write order
 * in writeToParcel, and turns a null read into an empty string.
 */
package com.lordemex.data.service.mios.ws.atom_device.pin_code

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PinCode(

    @Json(name = CODE)
    val code: String,

    @Json(name = NAME)
    val name: String

): Parcelable {

    companion object {
        const val CODE = "code"
        const val NAME = "name"

        @JvmField
        val CREATOR: Parcelable.Creator<PinCode> = object : Parcelable.Creator<PinCode> {
            override fun createFromParcel(parcel: Parcel): PinCode {
                return PinCode(parcel)
            }

            override fun newArray(size: Int): Array<PinCode?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
    }

    /**
     * CREATOR calls this constructor, so reordering these reads without reordering the writes
     * would swap code and name.
     */
    constructor(parcel: Parcel) : this(
        code = parcel.readString() ?: "",
        name = parcel.readString() ?: ""
    )
}
