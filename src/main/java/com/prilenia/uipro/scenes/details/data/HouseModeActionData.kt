/*
 * Bundles the chosen house mode type, the scene action being edited (or none, as null) and the
 * scene's current actions for passing through a Parcel. The mode is written as a Serializable,
 * then a null-flag byte, then the action if present, then the actions array. The constructor reads
 * them back in the same order, and this class's own readSceneAction reads the flag and action.
 * equals and hashCode use the array's contents.
 */
package com.prilenia.uipro.scenes.details.data

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction
import java.util.Arrays

data class HouseModeActionData(
    val selectedHouseMode: HouseMode.ModeType,
    val sceneAction: HttpSceneAction?,
    val existingActions: Array<HttpSceneAction>
) : Parcelable {

    /**
     * existingActions is an array, so it is compared by contents with Arrays.equals rather than by
     * the data class's reference check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HouseModeActionData

        if (selectedHouseMode != other.selectedHouseMode) return false
        if (sceneAction != other.sceneAction) return false
        if (!Arrays.equals(existingActions, other.existingActions)) return false

        return true
    }

    /**
     * Starts from the mode's hash, then folds in the action (0 when null) and the array's content
     * hash, each step multiplied by 31.
     */
    override fun hashCode(): Int {
        var result = selectedHouseMode.hashCode()
        result = 31 * result + (sceneAction?.hashCode() ?: 0)
        result = 31 * result + Arrays.hashCode(existingActions)
        return result
    }

    /**
     * The mode goes first, through Java serialization rather than as a Parcelable; the constructor
     * reads it back with readSerializable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeSerializable(selectedHouseMode)
        if (sceneAction == null) {
            dest?.writeByte(1)
        } else {
            dest?.writeByte(0)
            dest?.writeParcelable(sceneAction, flags)
        }

        dest?.writeTypedArray(existingActions, flags)
    }

    /**
     * The safe cast turns a wrong type or a null mode into a RuntimeException, as does a null
     * actions array.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as? HouseMode.ModeType
            ?: throw RuntimeException("HouseModeActionData. HouseMode.ModeType can't be null"),
        readSceneAction(parcel),
        parcel.createTypedArray(HttpSceneAction.CREATOR)
            ?: throw RuntimeException("HouseModeActionData.Array<HttpSceneAction> can't be null")
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HouseModeActionData(selectedHouseMode=$selectedHouseMode, sceneAction=$sceneAction, existingActions=${Arrays.toString(
            existingActions
        )})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HouseModeActionData> = object : Parcelable.Creator<HouseModeActionData> {
            override fun createFromParcel(parcel: Parcel): HouseModeActionData {
                return HouseModeActionData(parcel)
            }

            override fun newArray(size: Int): Array<HouseModeActionData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         *  read one byte first, 0 for not null, 1 for null
         */
        fun readSceneAction(parcel: Parcel): HttpSceneAction? {
            // A 0 flag means the action was written after it; any other byte returns null and
            // reads nothing more.
            return if (parcel.readByte() == 0.toByte()) {
                parcel.readParcelable(HttpSceneAction::class.java.classLoader)
            } else {
                null
            }
        }
    }
}
