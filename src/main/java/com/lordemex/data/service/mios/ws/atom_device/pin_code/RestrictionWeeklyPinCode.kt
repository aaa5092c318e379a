/*
 * Holds a start time, a stop time and a list of week day strings for a weekly pin code
 * restriction. Moshi maps these to "startTime", "stopTime" and "weekDays". writeToJson writes the
 * same keys by hand, with the days as a JSON array, into an object the caller has already opened.
 * The Parcel form is two strings and a string list, read back in that order.
 */
package com.lordemex.data.service.mios.ws.atom_device.pin_code

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonWriter
import java.io.IOException
import java.io.Serializable

data class RestrictionWeeklyPinCode(

    @Json(name = START_TIME)
    val startTime: String,

    @Json(name = END_TIME)
    val endTime: String,

    @Json(name = WEEK_DAYS)
    var weekDays: List<String>

) : RestrictionPinCode, Serializable {

    companion object {
        const val START_TIME = "startTime"
        const val END_TIME = "stopTime"
        const val WEEK_DAYS = "weekDays"

        @JvmField
        val CREATOR: Parcelable.Creator<RestrictionWeeklyPinCode> =
            object : Parcelable.Creator<RestrictionWeeklyPinCode> {
                override fun createFromParcel(parcel: Parcel): RestrictionWeeklyPinCode {
                    return RestrictionWeeklyPinCode(parcel)
                }

                override fun newArray(size: Int): Array<RestrictionWeeklyPinCode?> {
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
        dest.writeStringList(weekDays)
    }

    @Throws(IOException::class)
    override fun writeToJson(jsonWriter: JsonWriter) {
        jsonWriter.apply {
            name(START_TIME).value(startTime)
            name(END_TIME).value(endTime)
            name(WEEK_DAYS)
            beginArray()
            for (day in weekDays) {
                value(day)
            }
            endArray()
        }
    }

    /**
     * A null string reads back as an empty string, and a null day list reads back as an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.createStringArrayList() ?: emptyList()
    )

}
