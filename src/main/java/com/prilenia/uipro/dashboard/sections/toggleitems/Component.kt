/*
 * Holds an optional scene and an optional device for one toggle row and carries both through a
 * Parcel. The Parcel constructor reads the two values in the same order writeToParcel writes them,
 * and CREATOR hands that constructor to the platform when it rebuilds instances.
 */
package com.prilenia.uipro.dashboard.sections.toggleitems

import android.os.Parcel
import android.os.Parcelable
import com.lordemex.domain.useCases.scene.models.HttpSceneData
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

data class Component(
        val httpSceneData: HttpSceneData? = null,
        val device: DeviceWithStaticData? = null): Parcelable {
    /**
     * The read order must match writeToParcel, scene first and then device; swapping either side
     * would give each field the other's data.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(HttpSceneData::class.java.classLoader),
            parcel.readParcelable(DeviceWithStaticData::class.java.classLoader)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(httpSceneData, flags)
        parcel.writeParcelable(device, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Component> {
            override fun createFromParcel(parcel: Parcel): Component {
                return Component(parcel)
            }

            override fun newArray(size: Int): Array<Component?> {
                return arrayOfNulls(size)
            }
        }
    }
}
