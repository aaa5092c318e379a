/*
 * Parcelable model of a scene controller item that holds an id and a list of actions. The parcel
 * constructor reads the fields in the same order that writeToParcel writes them, first the string
 * and then the typed list. CREATOR is the hook Android uses to rebuild it.
 */
package com.lordemex.data.service.mios.ws.scene_controller_item

import android.os.Parcel
import android.os.Parcelable

import com.lordemex.data.ezlo.hub.nma.models.pojo.IResult

data class SceneControllerItem(

    var itemId: String? = "",

    var actions: List<SceneControllerItemAction>? = null

) : IResult, Parcelable {

    /**
     * A null actions list is written as a null marker, and createTypedArrayList reads that back as
     * null. Each element is rebuilt through SceneControllerItemAction.CREATOR.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(SceneControllerItemAction.CREATOR)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeTypedList(actions)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SceneControllerItem> = object : Parcelable.Creator<SceneControllerItem> {

            override fun createFromParcel(parcel: Parcel): SceneControllerItem {
                return SceneControllerItem(parcel)
            }

            override fun newArray(size: Int): Array<SceneControllerItem?> {
                return arrayOfNulls(size)
            }

        }
    }
}
