/*
 * Models one scene argument: an id, a value and a comparison, bound to JSON keys, plus an attached
 * SceneField that only travels through a Parcel. Writing to a Parcel goes through writeToParcel,
 * and reading back goes through CREATOR and the Parcel constructor. Both sides use companion
 * helpers that put a marker byte before each nullable value. The read order in the constructor
 * must match the write order, or fields shift into the wrong slots.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField
import java.io.Serializable

data class Argument constructor(
        @get:JsonProperty("id") @param:JsonProperty("id") var id: String? = "0",
        @get:JsonProperty("value") @param:JsonProperty("value") var value: String? = "",
        @get:JsonProperty("comparisson") @param:JsonProperty("comparisson") var comparison: String? = ""

) : Parcelable {

    /**
     * Kept out of JSON and out of equals and hashCode, so two arguments that differ only here
     * still compare equal.
     */
    @JsonIgnore
    var sceneField: SceneField? = null

    /**
     * Reads in the same order writeToParcel writes: id, value, comparison, then sceneField. A null
     * id that was written out comes back as "0", not null.
     */
    constructor(parcel: Parcel) : this(
            readNullableString(parcel) ?: "0",
            readNullableString(parcel),
            readNullableString(parcel)
    ) {
        // If the object read is not a SceneField, the cast yields null rather than throwing.
        sceneField = readNullableSerializable(parcel) as? SceneField
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each value is preceded by a marker byte: 1 means null and nothing follows, 0 means the value
     * follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeNullableString(parcel, id)
        writeNullableString(parcel, value)
        writeNullableString(parcel, comparison)
        writeNullableSerializable(parcel, sceneField)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Argument

        if (id != other.id) return false
        if (value != other.value) return false
        return comparison == other.comparison
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (comparison?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Argument> {
            override fun createFromParcel(parcel: Parcel): Argument {
                return Argument(parcel)
            }

            override fun newArray(size: Int): Array<Argument?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the marker byte first; on 1 it returns null without touching the parcel further,
         * so the next read starts at the following field.
         */
        private fun readNullableString(parcel: Parcel): String? {
            return if (parcel.readByte().toInt() == 1) {
                null
            } else {
                parcel.readString()
            }
        }

        private fun readNullableSerializable(parcel: Parcel): Serializable? {
            return if (parcel.readByte().toInt() == 1) {
                null
            } else {
                parcel.readSerializable()
            }
        }

        private fun writeNullableString(parcel: Parcel, value: String?) {
            if (value == null) {
                parcel.writeByte(1)
            } else {
                parcel.writeByte(0)
                parcel.writeString(value)
            }
        }

        /**
         * The marker byte must be written before the value, because readNullableSerializable reads
         * it first to decide whether a value follows.
         */
        private fun writeNullableSerializable(parcel: Parcel, value: Serializable?) {
            if (value == null) {
                parcel.writeByte(1)
            } else {
                parcel.writeByte(0)
                parcel.writeSerializable(value)
            }
        }
    }
}
