/*
 * Carries a timer being edited (or none, as null) together with the scene's existing timers
 * through a Parcel. The layout is a null-flag byte (1 means null, 0 means a timer follows), the
 * timer when present, then the timers array. The Parcel constructor reads this back through
 * readTimer and createTypedArray. equals, hashCode and toString handle the array by its contents.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import java.util.Arrays

data class TimerTriggerData(
    val timer: Timer?,
    val existingTimers: Array<Timer>
) : Parcelable {

    /**
     * Compares existingTimers element by element with Arrays.equals, since a data class would
     * compare the array reference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimerTriggerData

        if (timer != other.timer) return false
        if (!Arrays.equals(existingTimers, other.existingTimers)) return false

        return true
    }

    /**
     * A null timer seeds the hash with 0; for example, a null timer and an empty array give 31*0 +
     * 1 = 1.
     */
    override fun hashCode(): Int {
        var result = timer?.hashCode() ?: 0
        result = 31 * result + Arrays.hashCode(existingTimers)
        return result
    }

    /**
     * The flag byte must come first because readTimer decides from it whether a parcelable
     * follows.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (timer == null) {
            dest?.writeByte(1)
        } else {
            dest?.writeByte(0)
            dest?.writeParcelable(timer, flags)
        }

        dest?.writeTypedArray(existingTimers, flags)
    }

    /**
     * A null timers array read from the Parcel throws a RuntimeException; a null timer is allowed.
     */
    constructor(parcel: Parcel) : this(
        readTimer(parcel),
        parcel.createTypedArray(Timer.CREATOR)
            ?: throw RuntimeException("TimerTriggerData.Array<Timer> can't be null")
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "TimerTriggerData(timer=$timer, existingTimers=${Arrays.toString(existingTimers)})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimerTriggerData> = object : Parcelable.Creator<TimerTriggerData> {
            override fun createFromParcel(parcel: Parcel): TimerTriggerData {
                return TimerTriggerData(parcel)
            }

            override fun newArray(size: Int): Array<TimerTriggerData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *  read one byte first, 0 for not null, 1 for null
         */
        fun readTimer(parcel: Parcel): Timer? {
            // A 0 byte means a timer was written; any other value yields null and leaves the
            // Parcel position at the array.
            return if (parcel.readByte() == 0.toByte()) {
                parcel.readParcelable(Timer::class.java.classLoader)
            } else {
                null
            }
        }
    }
}
