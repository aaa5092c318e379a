/*
 * Bundles a device, the trigger being edited (or none, as null) and the scene's current triggers
 * for passing through a Parcel. The layout is the device, a null-flag byte (1 means null, 0 means
 * a trigger follows), the trigger when present, then the triggers array. The Parcel constructor
 * reads these back in that order with readTrigger. equals and hashCode use the array's contents
 * rather than its reference.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Trigger
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import java.util.Arrays

data class DeviceTriggerData(
    val device: DeviceWithStaticData,
    val trigger: Trigger?,
    val existingTriggers: Array<Trigger>
) : Parcelable {

    /**
     * Arrays.equals is used so two instances with equal trigger arrays held in different array
     * objects count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceTriggerData

        if (device != other.device) return false
        if (trigger != other.trigger) return false
        if (!Arrays.equals(existingTriggers, other.existingTriggers)) return false

        return true
    }

    /**
     * Keeps hashCode consistent with equals: a null trigger adds 0 and the array is hashed by its
     * elements.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + (trigger?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(existingTriggers)
        return result
    }

    /**
     * The flag byte comes before the trigger so the reader can tell whether a parcelable follows;
     * the field order must match the Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeParcelable(device, flags)
        if (trigger == null) {
            dest?.writeByte(1)
        } else {
            dest?.writeByte(0)
            dest?.writeParcelable(trigger, flags)
        }

        dest?.writeTypedArray(existingTriggers, flags)
    }

    /**
     * Reading stops with a RuntimeException when the device or the triggers array comes back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<DeviceWithStaticData>(DeviceWithStaticData::class.java.classLoader)
            ?: throw RuntimeException("DeviceTriggerData.DeviceWithStaticData can't be null"),
        readTrigger(parcel),
        parcel.createTypedArray(Trigger.CREATOR)
            ?: throw RuntimeException("DeviceTriggerData.Array<Trigger> can't be null")
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DeviceTriggerData(device=$device, trigger=$trigger, existingTriggers=${Arrays.toString(existingTriggers)})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceTriggerData> = object : Parcelable.Creator<DeviceTriggerData> {
            override fun createFromParcel(parcel: Parcel): DeviceTriggerData {
                return DeviceTriggerData(parcel)
            }

            override fun newArray(size: Int): Array<DeviceTriggerData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *  read one byte first, 0 for not null, 1 for null
         */
        fun readTrigger(parcel: Parcel): Trigger? {
            // Any byte other than 0 is taken as null, and no parcelable is read in that case.
            return if (parcel.readByte() == 0.toByte()) {
                parcel.readParcelable(Trigger::class.java.classLoader)
            } else {
                null
            }
        }
    }
}
