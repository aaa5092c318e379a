/*
 * Holds a device record with defaults for every field and makes it Parcelable by hand.
 * writeToParcel writes the fields in declaration order, and Creator.createFromParcel reads them
 * back in that same order, so the two must always change together. Booleans travel as ints, 1 for
 * true and 0 for false. The nullable info map is preceded by a presence flag. The companion
 * CREATOR field exposes Creator to Android's parcel machinery.
 */
package com.lordemex.data.ezlo.hub.nma.models.response.broadcast_ws.pojo

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.DeviceStatus
import com.lordemex.data.ezlo.hub.nma.models.response.utils.NmaDeviceConstants

@Keep
data class DeviceAdded(

    var _id: String = "",
    var parentDeviceId: String? = null,

    var category: String? = null,
    var subcategory: String? = null,
    var deviceTypeId: String? = null,
    var gatewayId: String? = null,
    var name: String = "",
    var type: String? = null,
    var batteryPowered: Boolean = false,
    var reachable: Boolean = false,
    var armed: Boolean = false,
    var roomId: String = "",
    var info: Map<String,String>? = null,
    var security: String? = null,
    var status: String = DeviceStatus.OK.value,
    var persistent:Boolean = false
) :Parcelable {

    /**
     * A category with no entry in CATEGORY_MAP yields 0.
     */
    fun categoryId(): Int = NmaDeviceConstants.CATEGORY_MAP[category] ?: 0

    /**
     * A subcategory with no entry in SUBCATEGORY_MAP yields 0.
     */
    fun subCategoryId(): Int = NmaDeviceConstants.SUBCATEGORY_MAP[subcategory] ?: 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(parentDeviceId)
        parcel.writeString(category)
        parcel.writeString(subcategory)
        parcel.writeString(deviceTypeId)
        parcel.writeString(gatewayId)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeInt(if (batteryPowered) 1 else 0)
        parcel.writeInt(if (reachable) 1 else 0)
        parcel.writeInt(if (armed) 1 else 0)
        parcel.writeString(roomId)
        // The presence flag, then the size, then the key/value pairs: {"a":"b"} writes 1, 1, "a",
        // "b", while null writes only 0.
        if (info != null) {
            parcel.writeInt(1)
            parcel.writeInt(info!!.size)
            for ((key, value) in info!!) {
                parcel.writeString(key)
                parcel.writeString(value)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(security)
        parcel.writeString(status)
        parcel.writeInt(if (persistent) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }


    // Define a Creator object
    class Creator : Parcelable.Creator<DeviceAdded> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DeviceAdded {
            // The arguments follow the constructor's positional order, which matches the write
            // order. The !! asserts fall on _id, name, roomId and status, the non-null String
            // fields.
            return DeviceAdded(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The map is typed nullable because readString returns String?. LinkedHashMap
                    // keeps the pairs in the order they were written.
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        map[parcel.readString()] = parcel.readString()
                    }
                    // Unchecked cast from the nullable-typed map to the declared Map<String,
                    // String>.
                    map as Map<String, String>
                } else {
                    null
                },
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<DeviceAdded?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceAdded> = Creator()
    }
}
