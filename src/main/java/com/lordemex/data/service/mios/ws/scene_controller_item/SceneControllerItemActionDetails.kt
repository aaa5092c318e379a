/*
 * Parcelable model of action details with three string fields: method, houseMode and scene. Each
 * field is written and read as a plain string, and CREATOR rebuilds the object from a parcel.
 */
package com.lordemex.data.service.mios.ws.scene_controller_item

import android.os.Parcel
import android.os.Parcelable

import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult

data class SceneControllerItemActionDetails(

    var method: String?,

    var houseMode: String?,

    var scene: String?

) : IResult, Parcelable {

    /**
     * The reads must stay in the order method, houseMode, scene to match writeToParcel. All three
     * are strings, so a swapped order would not fail. It would silently put values in the wrong
     * fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(method)
        parcel.writeString(houseMode)
        parcel.writeString(scene)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SceneControllerItemActionDetails> = object : Parcelable.Creator<SceneControllerItemActionDetails> {

            override fun createFromParcel(parcel: Parcel): SceneControllerItemActionDetails {
                return SceneControllerItemActionDetails(parcel)
            }

            override fun newArray(size: Int): Array<SceneControllerItemActionDetails?> {
                return arrayOfNulls(size)
            }

        }
    }
}
