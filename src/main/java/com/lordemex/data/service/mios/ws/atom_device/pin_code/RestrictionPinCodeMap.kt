/*
 * Maps each string key to a list of RestrictionPinCode values, which can mix daily and weekly
 * kinds, and carries the map through a Parcel. writeToParcel writes the entry count, then each key
 * and its list as a Parcelable array. readMap reads the same layout back. Each element is written
 * by Parcel together with its class name, which lets readParcelableArray rebuild the right
 * concrete type.
 */
package com.lordemex.data.service.mios.ws.atom_device.pin_code

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import java.util.LinkedHashMap

data class RestrictionPinCodeMap(val mapRestriction : Map<String, List<RestrictionPinCode>>) : Parcelable {

    /**
     * The no-argument constructor starts from an empty LinkedHashMap, which keeps insertion order.
     * A map read from a parcel is a HashMap and does not keep that order.
     */
    constructor() : this(mapRestriction = LinkedHashMap())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionPinCodeMap> = object :
            Parcelable.Creator<RestrictionPinCodeMap> {
            override fun createFromParcel(parcel: Parcel): RestrictionPinCodeMap {
                return RestrictionPinCodeMap(parcel)
            }

            override fun newArray(size: Int): Array<RestrictionPinCodeMap?> {
                return arrayOfNulls(size)
            }
        }

        private fun readMap(parcel: Parcel): Map<String, List<RestrictionPinCode>> {
            val map = HashMap<String, List<RestrictionPinCode>>()
            val size = parcel.readInt()

            repeat(size) {
                val key = parcel.readString()
                val value = parcel.readParcelableArray(RestrictionPinCode::class.java.classLoader)
                    ?.toList() as List<RestrictionPinCode>

                if (key != null && value != null) {
                    map[key] = value.toList()
                }
            }

            return map
        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mapRestriction.size)
        for ((key, value) in mapRestriction) {
            parcel.writeString(key)
            parcel.writeParcelableArray(value.toTypedArray(), flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(readMap(parcel))
}
