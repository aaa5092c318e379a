/*
 * Bundles a device, the scene action being edited (or none, as null) and the scene's current
 * actions so they can be passed through a Parcel. The Parcel layout is the device, then a one-byte
 * null flag, then the action only if the flag is 0, then the actions array. The constructor and
 * readSceneAction read that layout back in the same order. equals, hashCode and toString are
 * written out so the array is handled by its contents.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData
import java.util.Arrays

data class DeviceActionData(
    val device: DeviceWithStaticData,
    val sceneAction: HttpSceneAction?,
    val existingActions: Array<HttpSceneAction>
) : Parcelable {

    /**
     * A data class compares an array property by reference, so existingActions is compared element
     * by element with Arrays.equals here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DeviceActionData

        if (device != other.device) return false
        if (sceneAction != other.sceneAction) return false
        if (!Arrays.equals(existingActions, other.existingActions)) return false

        return true
    }

    /**
     * Matches equals by hashing the array's contents; a null sceneAction adds 0, e.g. device hash
     * 2, null action and empty array give 2, then 62, then 31*62+1 = 1923.
     */
    override fun hashCode(): Int {
        var result = device.hashCode()
        result = 31 * result + (sceneAction?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(existingActions)
        return result
    }

    /**
     * A flag byte of 1 marks a null action and nothing more is written for it; 0 is followed by
     * the parcelable, which readSceneAction relies on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeParcelable(device, flags)
        if (sceneAction == null) {
            dest?.writeByte(1)
        } else {
            dest?.writeByte(0)
            dest?.writeParcelable(sceneAction, flags)
        }

        dest?.writeTypedArray(existingActions, flags)
    }

    /**
     * A missing device or actions array fails with a RuntimeException, because both properties are
     * non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<DeviceWithStaticData>(DeviceWithStaticData::class.java.classLoader)
            ?: throw RuntimeException("DeviceActionData.DeviceWithStaticData can't be null"),
        readSceneAction(parcel),
        parcel.createTypedArray(HttpSceneAction.CREATOR)
            ?: throw RuntimeException("DeviceActionData.Array<HttpSceneAction> can't be null")
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "DeviceActionData(device=$device, sceneAction=$sceneAction, existingActions=${Arrays.toString(
            existingActions
        )})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceActionData> = object : Parcelable.Creator<DeviceActionData> {
            override fun createFromParcel(parcel: Parcel): DeviceActionData {
                return DeviceActionData(parcel)
            }

            override fun newArray(size: Int): Array<DeviceActionData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *  read one byte first, 0 for not null, 1 for null
         */
        fun readSceneAction(parcel: Parcel): HttpSceneAction? {
            // Only a 0 byte means an action follows; any other value gives null without reading
            // further.
            return if (parcel.readByte() == 0.toByte()) {
                parcel.readParcelable(HttpSceneAction::class.java.classLoader)
            } else {
                null
            }
        }
    }
}
