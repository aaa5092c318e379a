/*
 * Parcelable model of one action: a state string plus nested details. Writing and reading follow
 * the same order, so the nested SceneControllerItemActionDetails travels inside the same parcel.
 */
package com.lordemex.data.service.mios.ws.scene_controller_item

import android.os.Parcel
import android.os.Parcelable

import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult

data class SceneControllerItemAction(

    var state: String?,

    var action: SceneControllerItemActionDetails?

) : IResult, Parcelable {

    /**
     * readParcelable needs the details class loader to find that class's CREATOR. If the order
     * here drifts from writeToParcel, the string and the nested object are read from the wrong
     * offsets.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readParcelable(SceneControllerItemActionDetails::class.java.classLoader)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(state)
        // writeParcelable records the class name before the content, and a null action comes back
        // as null.
        parcel.writeParcelable(action, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SceneControllerItemAction> = object : Parcelable.Creator<SceneControllerItemAction> {

            override fun createFromParcel(parcel: Parcel): SceneControllerItemAction {
                return SceneControllerItemAction(parcel)
            }

            override fun newArray(size: Int): Array<SceneControllerItemAction?> {
                return arrayOfNulls(size)
            }

        }
    }
}
