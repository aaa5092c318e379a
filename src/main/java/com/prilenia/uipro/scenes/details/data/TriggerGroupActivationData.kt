/*
 * Carries an optional trigger group plus the array of existing trigger groups as a Parcelable.
 * writeToParcel writes a presence byte, then the group if present, then the typed array. The
 * parcel constructor reads them back in that same order, so the two sides must change together.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.TriggerGroup

/**
 * Class that stores information related with trigger group activation
 * It holds the trigger group and the current existing trigger groups
 */
data class TriggerGroupActivationData(
    val triggerGroup: TriggerGroup?,
    val existingTriggerGroups: Array<TriggerGroup>
) : Parcelable {

    /**
     * Rebuilds the object in write order. A null array from the parcel throws a RuntimeException
     * instead of becoming an empty array.
     */
    constructor(parcel: Parcel) : this(
        readTriggerGroup(parcel),
        parcel.createTypedArray(TriggerGroup.CREATOR)
            ?: throw RuntimeException("TriggerGroupActivationData.Array<TriggerGroup> can't be null")
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TriggerGroupActivationData

        if (triggerGroup != other.triggerGroup) return false
        // Arrays compare by identity by default, so contentEquals is what lets two instances
        // holding equal groups be equal.
        if (!existingTriggerGroups.contentEquals(other.existingTriggerGroups)) return false

        return true
    }

    override fun hashCode(): Int {
        // A null group contributes 0, so with no group the hash is 31 * 0 + the array's content
        // hash.
        var result = triggerGroup?.hashCode() ?: 0
        result = 31 * result + existingTriggerGroups.contentHashCode()
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // a leading byte marks whether the trigger group is absent (1) or present (0)
        if (triggerGroup == null) {
            dest?.writeByte(1)
        } else {
            dest?.writeByte(0)
            dest?.writeParcelable(triggerGroup, flags)
        }
        dest?.writeTypedArray(existingTriggerGroups, flags)
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<TriggerGroupActivationData> {
            override fun createFromParcel(parcel: Parcel): TriggerGroupActivationData =
                TriggerGroupActivationData(parcel)

            override fun newArray(size: Int): Array<TriggerGroupActivationData?> = arrayOfNulls(size)
        }

        /**
         * A 0 byte means a group follows and is read with TriggerGroup's class loader; any other
         * byte yields null and reads nothing more.
         */
        fun readTriggerGroup(parcel: Parcel): TriggerGroup? =
            if (parcel.readByte() == 0.toByte()) {
                parcel.readParcelable(TriggerGroup::class.java.classLoader)
            } else {
                null
            }
    }
}
