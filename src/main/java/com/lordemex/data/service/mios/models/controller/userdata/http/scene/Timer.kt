/*
 * Holds a scene timer's schedule and run fields for Jackson JSON mapping and Android parcelling.
 * Null fields are left out of JSON output, and daysOfWeek is read from either days_of_week or
 * daysOfWeek. The parcel constructor must read values in exactly the order writeToParcel writes
 * them, with isNegated added last. Because isNegated is declared in the class body, it is outside
 * the data-class equals, hashCode, toString and copy.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class Timer(
    @JsonProperty("id") var id: Int? = DEFAULT_ID,
    @JsonProperty("type") var type: Int? = 0,
    @JsonProperty("name") var name: String? = null,
    @JsonProperty("interval") var interval: String? = null,
    @JsonAlias("daysOfWeek") @JsonProperty("days_of_week") var daysOfWeek: String? = null,
    @JsonProperty("days_of_month") var daysOfMonth: String? = null,
    @JsonProperty("abstime") var absoluteTime: String? = null,
    @JsonProperty("time") var time: String? = null,
    @JsonProperty("enabled") var enabled: Int? = 1,
    @JsonProperty("last_run") var lastRun: Int? = null,
    @JsonProperty("next_run") var nextRun: Int? = null
) : Parcelable {

    companion object {
        const val DEFAULT_ID = 0

        @JvmField
        val CREATOR: Parcelable.Creator<Timer> = object : Parcelable.Creator<Timer> {
            override fun createFromParcel(parcel: Parcel): Timer {
                return Timer(parcel)
            }

            override fun newArray(size: Int): Array<Timer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /*
     * Marks a negated timer. It is ignored by JSON serialization and only kept
     * when parcelling.
     */
    @JsonIgnore
    var isNegated: Boolean = false

    /**
     * id, type and enabled are read back as plain ints, so a null id or type returns as 0 and a
     * null enabled returns as 1.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?
    ) {
        // isNegated is not a primary-constructor parameter, so it is set after delegation, from
        // the trailing byte.
        isNegated = parcel.readByte() == 1.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id ?: 0)
        parcel.writeInt(type ?: 0)
        parcel.writeString(name)
        parcel.writeString(interval)
        parcel.writeString(daysOfWeek)
        parcel.writeString(daysOfMonth)
        parcel.writeString(absoluteTime)
        parcel.writeString(time)
        parcel.writeInt(enabled ?: 1)
        // writeValue keeps a null lastRun or nextRun as null, unlike the writeInt fields, and
        // readValue returns it through the Int? cast.
        parcel.writeValue(lastRun)
        parcel.writeValue(nextRun)
        // Written as 1 or 0, and any byte other than 1 reads back as false.
        parcel.writeByte(if (isNegated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
