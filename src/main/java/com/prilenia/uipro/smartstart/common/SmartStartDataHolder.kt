/*
 * Carries a device's DSK values plus optional name, room, security modes and id between Android
 * components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them: int array, two strings, then a string list.
 */
package com.prilenia.uipro.smartstart.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SmartStartDataHolder(
    val dsk: IntArray,
    val deviceName: String? = null,
    val roomId: String? = null,
    val securityModes: List<String>? = null,
    val id: String? = null
) : Parcelable {
    /**
     * The `!!` relies on dsk being non-null when written. Because only four values are read, id
     * falls back to its default here.
     */
    constructor(parcel: Parcel) : this(
        parcel.createIntArray()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()) {
    }

    // The id is not written to the parcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(dsk)
        parcel.writeString(deviceName)
        parcel.writeString(roomId)
        parcel.writeStringList(securityModes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStartDataHolder> = object : Parcelable.Creator<SmartStartDataHolder> {
            override fun createFromParcel(parcel: Parcel): SmartStartDataHolder {
                return SmartStartDataHolder(parcel)
            }

            override fun newArray(size: Int): Array<SmartStartDataHolder?> {
                return arrayOfNulls(size)
            }
        }

        const val DSK_KEYWORD = "DSK"

        /**
         * Joins the DSK values with single spaces, e.g. [12345, 678] becomes "12345 678". It is
         * declared in the companion, so callers need it in scope to use it.
         */
        fun SmartStartDataHolder.getFormattedDskCode() = dsk.joinToString(" ")
    }
}
