/*
 * Carries three device strings across Parcel boundaries. writeToParcel writes deviceName,
 * productId and dskCode in that order. The Parcel constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package com.prilenia.uipro.smartstart.info

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class DeviceInfoData(val deviceName: String, val productId: String, val dskCode: String):
    Parcelable {
    /**
     * Each readString result is asserted non-null with !!, so a null string in the parcel throws
     * NullPointerException instead of building the object.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceName)
        parcel.writeString(productId)
        parcel.writeString(dskCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeviceInfoData> {
            override fun createFromParcel(parcel: Parcel): DeviceInfoData {
                return DeviceInfoData(parcel)
            }

            override fun newArray(size: Int): Array<DeviceInfoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
