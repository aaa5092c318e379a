/*
 * Describes one device entry that Jackson reads from JSON by the annotated property names and that
 * Android can pass between components as a Parcelable. Because an IntArray compares by reference,
 * equals and hashCode compare dsk by content. writeToParcel and the nested Creator must write and
 * read the same fields in the same order.
 */
package com.lordemex.data.ezlo.hub.nma.models.pojo

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class SmartStartDevice(@JsonProperty("_id") var _id: String? = null,
                            @JsonProperty("addingMode") var addingMode: String? = null,
                            @JsonProperty("dsk") val dsk: IntArray?,
                            @JsonProperty("name") var name: String,
                            @JsonProperty("room") var room: String? = null,
                            @JsonProperty("maxRequestInterval") var maxRequestInterval: Int,
                            @JsonProperty("securityModes") val securityModes: List<String>? = null,
                            @JsonProperty("status") val status: String? = null) : Parcelable {

    /**
     * Compares fields in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SmartStartDevice

        if (_id != other._id) return false
        if (addingMode != other.addingMode) return false
        // Two null arrays are equal, and so are two separate arrays with the same contents, such
        // as [1, 2] and [1, 2]. A single null array, or arrays with different contents, are
        // unequal.
        if (dsk != null) {
            if (other.dsk == null) return false
            if (!dsk!!.contentEquals(other.dsk!!)) return false
        } else if (other.dsk != null) return false
        if (name != other.name) return false
        if (room != other.room) return false
        if (maxRequestInterval != other.maxRequestInterval) return false
        if (securityModes != other.securityModes) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Folds each field's hash into result = 31 * result + h, using 0 for null and contentHashCode
     * for dsk, so objects that equals treats as equal get the same hash.
     */
    override fun hashCode(): Int {
        var result = _id?.hashCode() ?: 0
        result = 31 * result + (addingMode?.hashCode() ?: 0)
        result = 31 * result + (dsk?.contentHashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (room?.hashCode() ?: 0)
        result = 31 * result + maxRequestInterval
        result = 31 * result + (securityModes?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes all eight fields in declaration order, and createFromParcel must read them back in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_id)
        parcel.writeString(addingMode)
        parcel.writeIntArray(dsk)
        parcel.writeString(name)
        parcel.writeString(room)
        parcel.writeInt(maxRequestInterval)
        parcel.writeStringList(securityModes)
        parcel.writeString(status)
    }

    class Creator : Parcelable.Creator<SmartStartDevice> {
        override fun createFromParcel(parcel: Parcel): SmartStartDevice {
            // Reads the fields in write order and replaces a null name with an empty string,
            // because name is non-null.
            return SmartStartDevice(
                parcel.readString(),
                parcel.readString(),
                parcel.createIntArray(),
                parcel.readString() ?: "", parcel.readString(),
                parcel.readInt(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SmartStartDevice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SmartStartDevice> = Creator()
    }
}
