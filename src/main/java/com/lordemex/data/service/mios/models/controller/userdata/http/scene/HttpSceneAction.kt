/*
 * Holds one scene action group, a delay plus a list of action data, for Jackson JSON mapping and
 * Android parcelling.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

data class HttpSceneAction(
        @JsonProperty("delay") val delay: Int = 0,
        @JsonProperty("actions") val actions: MutableList<HttpActionData>? = mutableListOf())
    : Parcelable {

    companion object {
        const val IMMEDIATE_DELAY = 0

        @JvmField
        val CREATOR: Parcelable.Creator<HttpSceneAction> = object : Parcelable.Creator<HttpSceneAction> {
            override fun createFromParcel(parcel: Parcel): HttpSceneAction {
                return HttpSceneAction(parcel)
            }

            override fun newArray(size: Int): Array<HttpSceneAction?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads delay and then actions, the same order writeToParcel uses; changing the order on only
     * one side would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.createTypedArrayList(HttpActionData.CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(delay)
        // A null actions list is written as a marker that createTypedArrayList turns back into
        // null, so null survives the round trip.
        parcel.writeTypedList(actions)
    }

    override fun describeContents(): Int {
        return 0
    }
}
