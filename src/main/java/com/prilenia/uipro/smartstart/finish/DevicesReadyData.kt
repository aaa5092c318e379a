/*
 * Parcelable pair of title and description used to fill the ready screen. Fields are read in the
 * same order they are written.
 */
package com.prilenia.uipro.smartstart.finish

import android.os.Parcel
import android.os.Parcelable

data class DevicesReadyData(
    val title: String,
    val description: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static field Android's Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<DevicesReadyData> {
        override fun createFromParcel(parcel: Parcel): DevicesReadyData {
            return DevicesReadyData(parcel)
        }

        override fun newArray(size: Int): Array<DevicesReadyData?> {
            return arrayOfNulls(size)
        }
    }
}
