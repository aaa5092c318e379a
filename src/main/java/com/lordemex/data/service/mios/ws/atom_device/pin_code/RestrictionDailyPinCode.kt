/*
 * Holds a start and end time pair for a pin code restriction, both as plain strings. It reaches
 * JSON in two ways: Moshi uses the @Json keys "startDateTime" and "stopDateTime", and writeToJson
 * writes the same keys by hand. It is parcelled as two strings, which the Parcel constructor reads
 * back in the same order, turning nulls into empty strings.
 */
package com.lordemex.data.service.mios.ws.atom_device.pin_code

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.io.Serializable

data class RestrictionDailyPinCode(

    @Json(name = START_TIME)
    val startTime: String,

    @Json(name = END_TIME)
    val endTime: String

) : RestrictionPinCode, Serializable {

    companion object {
        const val START_TIME = "startDateTime"
        const val END_TIME = "stopDateTime"

        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionDailyPinCode> = object : Parcelable.Creator<RestrictionDailyPinCode> {
            override fun createFromParcel(parcel: Parcel): RestrictionDailyPinCode {
                return RestrictionDailyPinCode(parcel)
            }

            override fun newArray(size: Int): Array<RestrictionDailyPinCode?> {
                return arrayOfNulls(size)
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(startTime)
        dest.writeString(endTime)
    }

    @Throws(IOException::class)
    override fun writeToJson(jsonWriter: JsonWriter) {
        // Only name and value pairs are written, with no beginObject or endObject, so the caller
        // must open and close the surrounding JSON object.
        jsonWriter.apply {
            name(START_TIME).value(startTime)
            name(END_TIME).value(endTime)
        }
    }

    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readString() ?: "")
}
