/*
 * Wraps a map of string keys to PinCode values so that it can go through a Parcel. writeToParcel
 * writes the entry count and then each key followed by its PinCode. readMap reads that same layout
 * back into a HashMap, which the Parcel constructor passes to the primary constructor.
 */
package com.lordemex.data.service.mios.ws.atom_device.pin_code

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap

data class PinCodeMap(val pinCodesMap: Map<String, PinCode>): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PinCodeMap> = object : Parcelable.Creator<PinCodeMap> {
            override fun createFromParcel(parcel: Parcel): PinCodeMap {
                return PinCodeMap(parcel)
            }

            override fun newArray(size: Int): Array<PinCodeMap?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Entries whose key or value reads back as null are dropped, so the result can hold fewer
         * entries than the stored count, and the HashMap does not keep the written order.
         */
        private fun readMap(parcel: Parcel): Map<String, PinCode> {
            val map = HashMap<String, PinCode>()
            val size = parcel.readInt()
            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readParcelable<PinCode>(PinCode::class.java.classLoader)
                if (key != null && value != null) {
                    map[key] = value
                }
            }
            return map
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pinCodesMap.size)
        for ((key, value) in pinCodesMap) {
            parcel.writeString(key)
            parcel.writeParcelable(value, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(readMap(parcel))
}
