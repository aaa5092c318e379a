/*
 * Holds one device item as a mutable record that is returned as an IResult and passed between
 * Android components through a Parcel. Identity rests on _id alone, because equals and hashCode
 * both use only that field. update merges a newer item into an existing one field by field.
 * writeToParcel writes the item, and CREATOR reads it back through the Parcel constructor, which
 * calls readValue for the untyped value. Each optional number or string is preceded by a flag
 * byte, where 1 means null and no payload follows.
 */
package com.lordemex.data.service.mios.ws.atom_device

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult
import com.lordemex.data.service.mios.ws.atom_device.pin_code.PinCodeMap
import com.lordemex.data.service.mios.ws.atom_device.pin_code.RestrictionPinCodeMap

data class Item(
    var _id: String = "",
    var deviceId: String? = null,
    var deviceName: String? = null,
    var deviceArmed: Boolean? = null,
    var enum: List<String>? = null,
    var hasGetter: Boolean? = null,
    var hasSetter: Boolean? = null,
    var name: String = "",
    var show: Boolean? = null,
    var scale: String? = null,
    var valueType: String? = null,
    var valueFormatted: String? = null,
    var value: Any? = null,
    var userCodeRestriction: String? = null,
    var elementsMaxNumber: Int? = null,
    var valueMin: Float? = null,
    var valueMax: Float? = null
) : IResult, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

        // The key written before the value selects the class loader used to read it
        private fun readValue(parcel: Parcel): Any? {
            // A null or unknown key falls through to the loader of Any, and both interval keys
            // share the RestrictionPinCodeMap loader.
            return when (parcel.readString()) {
                "user_lock_operation" -> parcel.readValue(UserLockOperation::class.java.classLoader)
                "rgbcolor" -> parcel.readValue(RgbColor::class.java.classLoader)
                "button_state" -> parcel.readValue(ButtonState::class.java.classLoader)
                "weekly_user_code_intervals" -> parcel.readValue(RestrictionPinCodeMap::class.java.classLoader)
                "daily_user_code_intervals" -> parcel.readValue(RestrictionPinCodeMap::class.java.classLoader)
                "user_codes" -> parcel.readValue(PinCodeMap::class.java.classLoader)
                else -> parcel.readValue(Any::class.java.classLoader)
            }
        }

    }

    /**
     * Kotlin evaluates these arguments in the order written, named ones included, so this order is
     * the read order. enum, hasGetter, hasSetter and valueFormatted always come out null. The !!
     * on _id and name throws if the parcel holds a null string there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() == 1.toByte(),
        null,
        null,
        null,
        parcel.readString()!!,
        parcel.readByte() == 1.toByte(),
        if (parcel.readByte() == 1.toByte()) null else parcel.readString(),
        parcel.readString(),
        null,
        readValue(parcel),
        valueMin = if (parcel.readByte() == 1.toByte()) null else parcel.readFloat(),
        valueMax = if (parcel.readByte() == 1.toByte()) null else parcel.readFloat(),
        userCodeRestriction = parcel.readString(),
        elementsMaxNumber = if (parcel.readByte() == 1.toByte()) null else parcel.readInt()
    )

    /**
     * This compares only _id, so two items with the same _id but different values are equal.
     */
    override fun equals(other: Any?): Boolean {
        return this._id == (other as Item)._id
    }

    /**
     * A null field in newItem keeps the old value, so a null scale leaves an old "C" in place.
     * valueMin and valueMax are copied as they are, so a null there clears an old 0f. _id,
     * deviceId and name are never touched.
     */
    fun update(newItem: Item) {
        newItem.deviceName?.let { deviceName = it }
        newItem.deviceArmed?.let { deviceArmed = it }
        newItem.show?.let { show = it }
        newItem.scale?.let { scale = it }
        newItem.valueType?.let { valueType = it }
        newItem.value?.let { value = it }
        valueMin = newItem.valueMin
        valueMax = newItem.valueMax
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(_id)
        dest?.writeString(deviceId)
        dest?.writeString(deviceName)
        // A null deviceArmed is written as 0 and reads back as false, not null, and show behaves
        // the same way.
        dest?.writeByte((if (deviceArmed == true) 1 else 0).toByte())
        dest?.writeString(name)
        dest?.writeByte((if (show == true) 1 else 0).toByte())
        // The flag byte comes before the optional payload. For example, a null scale gives the
        // byte 1 and no string, while "C" gives 0 followed by "C".
        dest?.writeByte((if (scale == null) 1 else 0).toByte())
        scale?.let { dest?.writeString(it) }
        dest?.writeString(valueType)
        dest?.writeString(name)
        // Parcel.writeValue writes a type tag before the value and throws a RuntimeException for
        // types it cannot write.
        dest?.writeValue(value)
        dest?.writeByte((if (valueMin == null) 1 else 0).toByte())
        valueMin?.let { dest?.writeFloat(it) }
        dest?.writeByte((if (valueMax == null) 1 else 0).toByte())
        valueMax?.let { dest?.writeFloat(it) }
        dest?.writeString(userCodeRestriction)
        dest?.writeByte((if (elementsMaxNumber == null) 1 else 0).toByte())
        elementsMaxNumber?.let { dest?.writeInt(it) }
    }

    override fun describeContents(): Int {
        // 0 declares that the item holds no file descriptors.
        return 0
    }

    override fun hashCode(): Int {
        // This matches equals, so hash-based sets and maps keep one item per _id.
        return _id.hashCode()
    }
}
